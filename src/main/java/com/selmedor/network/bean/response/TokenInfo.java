/*
 * Holds two token strings and serializes them through custom Java serialization hooks. On write,
 * each token is encrypted with Utils.encryptAES under KEY; on read, each is decrypted with
 * Utils.decryptAES. The stream holds a long version followed by two UTF strings, and the tokens
 * are restored only when the version read is 1.
 */
package com.selmedor.network.bean.response;

import com.selmedor.network.core.Utils;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TokenInfo implements Serializable, Cloneable {

    private static final String KEY = "YOUR_AES_KEY";

    private static final long serialVersionUID = 1L;
    /**
     * Written first so that readObject can choose the format; any other value leaves both tokens
     * null after deserialization.
     */
    private long version = 1L;

    private String appToken;
    private String token;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private void writeObject(ObjectOutputStream out) throws Throwable {
        // A null token is replaced by "" because writeUTF throws on null. readObject skips empty
        // strings, so a null token comes back as null.
        String encAppToken = appToken != null ? Utils.encryptAES(KEY, appToken) : "";
        String encToken = token != null ? Utils.encryptAES(KEY, token) : "";

        // defaultWriteObject is not called, so the stream holds only these three values in this
        // order, and readObject must read them the same way. writeUTF fails on strings whose
        // encoded length exceeds 65535 bytes.
        out.writeLong(version);
        out.writeUTF(encAppToken);
        out.writeUTF(encToken);
    }

    private void readObject(ObjectInputStream in) throws Throwable {
        version = in.readLong();
        if (version == 1L) {
            String encAppToken = in.readUTF();
            String encToken = in.readUTF();
            if (encAppToken != null && encAppToken.length() > 0) {
                appToken = Utils.decryptAES(KEY, encAppToken);
            }
            if (encToken != null && encToken.length() > 0) {
                token = Utils.decryptAES(KEY, encToken);
            }
        }
    }

    @Override
    public TokenInfo clone() {
        try {
            return (TokenInfo) super.clone();
        } catch (Exception e) {
            return this;
        }
    }
}
