/*
 * Plain data holder for a Facebook user's profile fields plus the game's id and client secret,
 * each kept as a string behind a getter and setter pair. No method checks or converts anything, so
 * every field stays null until set and holds exactly what the caller passed.
 */
package com.zalbezo.gp.model;

public class FacebookUser {
    /**
     * Unlike the fields below, gameId and clientSecret are not Facebook profile values; the caller
     * has to set them separately.
     */
    private String gameId;
    private String clientSecret;
    private String id;
    private String email;
    private String firstName;
    private String gender;
    private String lastName;
    private String link;
    private String locale;
    private String name;
    private String timezone;
    /**
     * Flags and times such as verified, timezone and updatedTime are also text, so nothing is
     * parsed here and any comparison on them is a string comparison.
     */
    private String verified;
    private String updatedTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
