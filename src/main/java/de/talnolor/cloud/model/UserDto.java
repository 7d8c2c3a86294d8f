/*
 * Carries a user record whose fields Gson fills in; fields left unset keep their defaults, such as
 * id -1, empty organisation strings and validType FALSE. The rights and push-user getters return
 * org.json objects instead of the stored Gson ones.
 */
package de.talnolor.cloud.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import org.json.JSONObject;

public class UserDto {
    @Expose
    private Integer id = -1;
    @Expose
    private String userToken;
    @Expose
    private String organisation = "";
    @Expose
    private String organisationId = "";
    @Expose
    private ValidType validType = ValidType.FALSE;
    @Expose
    private JsonObject rights;
    @Expose
    private JsonObject pushUser;

    public Integer getId() {
        return id;
    }

    public String getUserToken() {
        return userToken;
    }

    public ValidType getValidType() {
        return validType;
    }

    public String getOrganisation() {
        return organisation;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public JSONObject getRights() {
        JSONObject rights = null;
        try {
            // Converts by re-parsing the Gson object's JSON text, so each call yields a new
            // JSONObject. A null field stays null, and a parse failure gives an empty object
            // instead of an exception.
            rights = this.rights == null ? null : new JSONObject(this.rights.toString());
        } catch (Exception ignored){
            rights = new JSONObject();
        }

        return rights;
    }

    public JSONObject getPushUser() {
        JSONObject pushUser = null;
        try {
            // Uses the same conversion and fallbacks as getRights.
            pushUser = this.pushUser == null ? null : new JSONObject(this.pushUser.toString());
        } catch (Exception ignored){
            pushUser = new JSONObject();
        }

        return pushUser;
    }
}
