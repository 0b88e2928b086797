/*
 * Profile of a logged-in user: login and display names, subject codes, school and city,
 * credentials, avatar, personal details and verification status. Every field is a string.
 * subjectCode and authenticationStatus start as "0", and the rest start as null.
 */
package com.cyvorio.teacher.base.db.entity;

public class UserItem extends BaseItem{

    public String userId;
    /**
     * 登录用户名
     */
    public String loginName;
    /**
     * 姓名昵称
     */
    public String userName;
    /**
     *  默认老师所属学科代码
     */
    public String subject;
    /**
     * 老师所属学科，多个以","隔开
     */
    public String subjectCode = "0";
    /**
     * 学校ID
     */
    public String school;
    /**
     * 城市code
     */
    public String city;
    /**
     * 学校名称
     */
    public String schoolName;
    public String password;
    public String token;
    /**
     * 头像
     */
    public String headPhoto;
    /**
     * 0 未知,1 男 2 女
     */
    public String sex;
    public String birthday;
    /**
     * 年级
     */
    public String gradePart;
    /**
     * 真实姓名
     */
    public String realName;
    /**
     * 城市ID
     */
    public String region;
    /**
     * 身份证号码
     */
    public String documentNumber;
    /**
     * 认证状态  "0" 未认证 "1" 认证通过
     */
    public String authenticationStatus = "0";
    /**
     * 邮箱地址
     */
    public String email;
    /**
     * 手机号码
     */
    public String phone;
    public String avatar;

    @Override
    public String toString() {
        // Prints the fields from userId through authenticationStatus, each one quoted; region,
        // email, phone and avatar are left out.
        return "UserItem{" +
                "userId='" + userId + '\'' +
                ", loginName='" + loginName + '\'' +
                ", userName='" + userName + '\'' +
                ", subject='" + subject + '\'' +
                ", subjectCode='" + subjectCode + '\'' +
                ", school='" + school + '\'' +
                ", city='" + city + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", headPhoto='" + headPhoto + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gradePart='" + gradePart + '\'' +
                ", realName='" + realName + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", authenticationStatus='" + authenticationStatus + '\'' +
                '}';
    }
}
