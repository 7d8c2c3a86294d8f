package de.talnolor.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.cloud.model.BaseRequestData;
import de.talnolor.cloud.model.LoginRequestData;
import de.talnolor.cloud.model.LogoutRequestData;
import de.talnolor.cloud.model.RefreshLoginRequestData;
import de.talnolor.cloud.model.RegisterRequestData;
import de.talnolor.cloud.model.UserDto;
import de.talnolor.cloud.model.ValidType;
import de.talnolor.cloud.status.LoginResult;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.StringUtils;

import java.util.Hashtable;

/**
 * The user's account at the cloud server (setting URL_CLOUD_SERVER): signs in, registers, checks and
 * ends a login with the request data of cloud/model, each as a JSON POST to the server's path of
 * that name. The signed-in user and the login's token stay in the preference store "cloud". Each
 * call sends its request on the calling thread.
 */
public final class LoginClient {

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private LoginClient() {
    }

    public static LoginResult login(String user, String passwd) {
        return signIn("login", new LoginRequestData.Builder().setUser(user).setPasswd(passwd).build(), user);
    }

    public static LoginResult register(String user, String passwd) {
        return signIn("register", new RegisterRequestData.Builder().setUser(user).setPasswd(passwd).build(), user);
    }

    /**
     * Asks the server whether the stored login still holds; one it refuses is dropped here too.
     */
    public static LoginResult refresh() {
        String token = store().get("userToken");
        if (token == null) {
            return new LoginResult(ValidType.FALSE, null);
        }
        return signIn("refresh", new RefreshLoginRequestData.Builder().setToken(token).build(), getUser());
    }

    /**
     * Ends the login here and at the server.
     */
    public static void logout() {
        String token = store().get("userToken");
        store().clear();
        if (token != null) {
            try {
                post("logout", new LogoutRequestData.Builder().setToken(token).build());
            } catch (ErrorInfo e) {
                // the token is gone here; the server lets it lapse
            }
        }
    }

    /**
     * The signed-in user, or null.
     */
    public static String getUser() {
        return store().get("user");
    }

    private static LoginResult signIn(String path, BaseRequestData request, String user) {
        try {
            UserDto answer = GSON.fromJson(post(path, request), UserDto.class);
            LoginResult result = new LoginResult(answer.getValidType(), null);
            if (result.getStatusCode() == 0 || result.getStatusCode() == 101) {
                store().put("user", user);
                store().put("userToken", answer.getUserToken());
            } else if ("refresh".equals(path)) {
                store().clear();
            }
            return result;
        } catch (ErrorInfo e) {
            return new LoginResult(ValidType.FALSE, e.getErrorText(), e.getCode());
        }
    }

    private static String post(String path, BaseRequestData request) throws ErrorInfo {
        Hashtable<String, String> headers = new Hashtable<>();
        headers.put("Content-Type", "application/json");
        String url = AppSettings.getInstance().getString("URL_CLOUD_SERVER") + "/" + path;
        return StringUtils.bytesToString(new TalnolorConnection().post(url, headers, StringUtils.stringToBytes(GSON.toJson(request))));
    }

    private static PreferenceStore store() {
        return PreferenceManager.getStore("cloud");
    }
}
