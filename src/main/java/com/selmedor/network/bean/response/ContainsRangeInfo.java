/*
 * Pairs a branch id with a nested BranchDTO that holds the same branch's region names and address.
 * The outer object carries the id, and the nested one carries the place.
 */
package com.selmedor.network.bean.response;

/**
 * Branch whose service range holds an address, with that branch's region.
 */
public class ContainsRangeInfo {

    private String branchId;
    /**
     * A nested object that stays null when it is not set, so read its fields only after a null
     * check. It has no id of its own; branchId on the outer object is the only link.
     */
    private BranchDTO branchDTO;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public BranchDTO getBranchDTO() {
        return branchDTO;
    }

    public void setBranchDTO(BranchDTO branchDTO) {
        this.branchDTO = branchDTO;
    }

    /**
     * Region and address of the branch.
     */
    public static class BranchDTO {

        /**
         * Region names only, with no codes, so matching against coded regions has to be done by
         * name.
         */
        private String province;
        private String city;
        private String district;
        private String address;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
