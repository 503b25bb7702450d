package com.quadavik.zebra.update;

import androidx.core.content.FileProvider;

/**
 * 升级FileProvider
 */
public class UpdateFileProvider extends FileProvider {

}
