/*
 * Gson target for the staff detail response that PersonModel parses and PersonPresenter passes to
 * PersonView. No field carries an annotation, so each field name is the JSON key it is read from
 * under the shared Gson instance. Renaming a field therefore silently drops that value.
 * organization and position arrive as nested objects with a name, and the two history lists hold
 * LearnBean and WorkHistory entries.
 */
package com.taldarex.wuye.V2.mine.bean;

import java.util.List;

/**
 * 员工档案: the staff record shown on the personal info screen.
 */
public class UserDetail {

    private String realName;
    private String sex;
    private String phone;
    /**
     * hiredate has a lower-case d, unlike hireDate in SelectedStaffServerBean; it has to match the
     * key it is read from.
     */
    private String hiredate;
    /**
     * A nested object, not a string. The department text is getOrganization().getName(), which
     * throws NullPointerException when the object is absent.
     */
    private NameBean organization;
    /**
     * Same shape as organization, so check for null before calling getName().
     */
    private NameBean position;
    /**
     * drivingAge and age are text, so any arithmetic on them needs parsing, and an empty value
     * would make Integer.parseInt throw.
     */
    private String drivingAge;
    private String email;
    private String birthday;
    private String age;
    private String nation;
    /**
     * idType and idNumber are plain text side by side; nothing ties the number's format to its
     * type.
     */
    private String idType;
    private String idNumber;
    private String politicalStatus;
    private String nativePlace;
    private String residentialAddress;
    private String registeredAddress;
    private String firstEducation;
    private String highestEducation;
    /**
     * Two fixed contact pairs rather than a list. Each name sits beside its number, and nothing
     * requires both halves of a pair to be set.
     */
    private String contact1;
    private String contact1Number;
    private String contact2;
    private String contact2Number;
    /**
     * Gson leaves a field at its default when the key is missing, so this can be null; check it
     * before iterating.
     */
    private List<LearnBean> learningHistory;
    /**
     * The same null rule as learningHistory applies here.
     */
    private List<WorkHistory> workHistory;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHiredate() {
        return hiredate;
    }

    public void setHiredate(String hiredate) {
        this.hiredate = hiredate;
    }

    public NameBean getOrganization() {
        return organization;
    }

    public void setOrganization(NameBean organization) {
        this.organization = organization;
    }

    public NameBean getPosition() {
        return position;
    }

    public void setPosition(NameBean position) {
        this.position = position;
    }

    public String getDrivingAge() {
        return drivingAge;
    }

    public void setDrivingAge(String drivingAge) {
        this.drivingAge = drivingAge;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getFirstEducation() {
        return firstEducation;
    }

    public void setFirstEducation(String firstEducation) {
        this.firstEducation = firstEducation;
    }

    public String getHighestEducation() {
        return highestEducation;
    }

    public void setHighestEducation(String highestEducation) {
        this.highestEducation = highestEducation;
    }

    public String getContact1() {
        return contact1;
    }

    public void setContact1(String contact1) {
        this.contact1 = contact1;
    }

    public String getContact1Number() {
        return contact1Number;
    }

    public void setContact1Number(String contact1Number) {
        this.contact1Number = contact1Number;
    }

    public String getContact2() {
        return contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getContact2Number() {
        return contact2Number;
    }

    public void setContact2Number(String contact2Number) {
        this.contact2Number = contact2Number;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show up in this object.
     */
    public List<LearnBean> getLearningHistory() {
        return learningHistory;
    }

    public void setLearningHistory(List<LearnBean> learningHistory) {
        this.learningHistory = learningHistory;
    }

    public List<WorkHistory> getWorkHistory() {
        return workHistory;
    }

    public void setWorkHistory(List<WorkHistory> workHistory) {
        this.workHistory = workHistory;
    }

    /**
     * 所属部门 / 所属岗位
     */
    public static class NameBean {
        /**
         * Only name is kept from these nested objects; Gson skips any other keys in them.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
