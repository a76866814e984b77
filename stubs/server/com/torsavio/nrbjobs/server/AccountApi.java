/*
 * Backend stand-in: the calls for sign-in, registration and passwords.
 */
package com.torsavio.nrbjobs.server;

import static com.torsavio.nrbjobs.server.Store.obj;
import static com.torsavio.nrbjobs.server.Store.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.open("/login.json", req -> login(store, req));
        server.open("/register.json", req -> registration(store, req));
        server.open("/forgotPassword.json", req -> forgotPassword(store, req));
        server.open("/resetForgotPassword.json", req -> resetForgotPassword(store, req));
        server.signedIn("/changePassword.json", req -> changePassword(req));
        server.signedIn("/logout.json", req -> {
            store.remove("sessions", "token", req.header("Authorization").replaceFirst("^Bearer\\s+", "").trim());
            return Store.status(200, "You have been logged out");
        });
        server.open("/putDeviceToken.json", req -> {
            store.remove("device_tokens", "device_id", String.valueOf(req.header("X-DEVICE-ID")));
            store.add("device_tokens", obj("device_id", String.valueOf(req.header("X-DEVICE-ID")),
                    "platform", String.valueOf(req.header("X-DEVICE-PLATFORM")), "token", String.valueOf(req.header("X-DEVICE-TOKEN"))));
            return Store.status(200, "Device token saved");
        });
        server.signedIn("/getNotifications.json", req -> notifications(store, req));
        server.open("/getVersionInfo.json", req -> Store.ok("Version info", store.db.optJSONObject("version_info")));
    }

    /** A body status other than 200 with errors {field: message}, as the screens read it. */
    private static JSONObject error(String message, Object... fieldsAndMessages) {
        JSONObject answer = Store.status(400, message);
        put(answer, "errors", obj(fieldsAndMessages));
        return answer;
    }

    /** The user whose user name or e-mail address is the given name, or null. */
    private static JSONObject byName(Store store, String name) {
        JSONArray users = store.list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (!name.isEmpty() && (name.equals(user.optString("username")) || name.equalsIgnoreCase(user.optString("email")))) {
                return user;
            }
        }
        return null;
    }

    private static Object login(Store store, BackendServer.Req req) {
        JSONObject user = byName(store, req.field("username").trim());
        if (user == null || !user.optString("password").equals(req.field("password"))) {
            return Store.status(401, "Invalid username or password");
        }
        String token = store.newToken(user);
        LocalDateTime now = LocalDateTime.now();
        store.add("login_histories", obj("user_id", user.optInt("id"),
                "login_ip", req.exchange.getRemoteAddress().getAddress().getHostAddress(), "access_type", "Mobile App",
                "device_id", req.header("X-DEVICE-ID"), "platform", req.header("X-DEVICE-PLATFORM"),
                "login_date", now.toLocalDate().toString(), "login_time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                "time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        JSONObject answer = Store.ok("Login successful", obj("user", loginUser(req, user)));
        put(answer, "token", token);
        return answer;
    }

    /** The user as models.login.User reads it; job seekers carry their jobseeker_profile. */
    private static JSONObject loginUser(BackendServer.Req req, JSONObject u) {
        boolean employer = u.optInt("role_id") == 6;
        String image = u.optString("image");
        JSONObject user = obj("id", u.optInt("id"), "role_id", u.optInt("role_id"), "country_id", u.optInt("country_id"),
                "full_name", employer ? u.optString("company_name") : u.optString("first_name") + " " + u.optString("last_name"),
                "username", u.optString("username"), "email", u.optString("email"), "mobile_no", u.optString("mobile"),
                "emptype", u.optString("emptype"), "image_name", image,
                "picture", PublicApi.picture(req, image), "is_active", true,
                "jobseeker_educations", u.optInt("jobseeker_educations"), "created", u.optString("created"),
                "modified", u.optString("created"), "delflag", 0, "platform", 2);
        if (!employer) {
            put(user, "jobseeker_profile", obj("id", u.optInt("id"), "user_id", u.optInt("id"),
                    "firstname", u.optString("first_name"), "lastname", u.optString("last_name"),
                    "gender", u.optString("gender"), "date_of_birth", u.optString("date_of_birth"),
                    "mobile_no", u.optString("mobile"), "mobile_country", u.optString("mobile_country_code"),
                    "job_category_id", u.optString("job_category_id"), "industry_id", u.optString("industry_id")));
        }
        return user;
    }

    private static Object registration(Store store, BackendServer.Req req) {
        String email = req.field("email").trim();
        String username = req.field("username").trim();
        if (email.isEmpty() || username.isEmpty()) {
            return error("Registration failed", email.isEmpty() ? "email" : "username", "E-mail and user name are required.");
        }
        if (req.field("password").length() < 6) {
            return error("Registration failed", "password", "The password must have at least 6 characters.");
        }
        if (byName(store, email) != null) {
            return error("Registration failed", "email", "This e-mail address is already registered.");
        }
        if (byName(store, username) != null) {
            return error("Registration failed", "username", "This user name is already taken.");
        }
        boolean employer = "6".equals(req.field("role_id"));
        JSONObject country = store.find("countries", "phone_code", req.field("mobile_country_code"));
        JSONObject user = store.add("users", obj("role_id", req.intField("role_id"),
                "first_name", req.field("firstname"), "last_name", req.field("lastname"),
                "username", username, "email", email, "password", req.field("password"), "mobile", req.field("mobile_no"),
                "mobile_country", req.field("mobile_country"), "mobile_country_code", req.field("mobile_country_code"),
                "country_id", country == null ? 0 : country.optInt("id"),
                "company_name", req.field("organizatoin_name"), "usertype", req.field("usertype"), "emptype", req.field("emptype"),
                employer ? "industry_id" : "job_category_id", req.field("cat_ind_id"),
                "image", "", "gender", "", "jobseeker_educations", 0,
                "created", Store.now()));
        return Store.ok("Registration successful", obj("user_id", user.optInt("id")));
    }

    private static Object forgotPassword(Store store, BackendServer.Req req) {
        JSONObject user = byName(store, req.field("username").trim());
        if (user == null) {
            return error("No account found", "username", "No account is registered with this e-mail address.");
        }
        // The code is kept only on the user record in the store; no mail goes out from here.
        put(user, "reset_code", String.format("%06d", new Random().nextInt(1000000)));
        return Store.status(200, "A password reset code has been sent to " + user.optString("email") + ".");
    }

    private static Object resetForgotPassword(Store store, BackendServer.Req req) {
        JSONObject user = byName(store, req.field("username").trim());
        String code = user == null ? "" : user.optString("reset_code");
        if (code.isEmpty() || !code.equals(req.field("reset_code").trim())) {
            return new BackendServer.Reply(400, error("Invalid reset code", "reset_code", "The reset code is not valid."));
        }
        String message = passwordProblem(req);
        if (message != null) {
            return new BackendServer.Reply(400, error(message, "new_password", message));
        }
        put(user, "password", req.field("new_password"));
        user.remove("reset_code");
        return Store.status(200, "Your password has been reset.");
    }

    private static Object changePassword(BackendServer.Req req) {
        if (!req.user.optString("password").equals(req.field("old_password"))) {
            return error("Password not changed", "old_password", "The old password is incorrect.");
        }
        String message = passwordProblem(req);
        if (message != null) {
            return error("Password not changed", message.startsWith("The passwords") ? "confirm_password" : "new_password", message);
        }
        put(req.user, "password", req.field("new_password"));
        return Store.status(200, "Your password has been changed.");
    }

    /** What is wrong with new_password and confirm_password, or null. */
    private static String passwordProblem(BackendServer.Req req) {
        if (req.field("new_password").length() < 6) {
            return "The new password must have at least 6 characters.";
        }
        return req.field("new_password").equals(req.field("confirm_password")) ? null : "The passwords do not match.";
    }

    /** The notifications of the user's role (employer or jobseeker), for all or for this user. */
    private static Object notifications(Store store, BackendServer.Req req) {
        String role = req.user.optInt("role_id") == 6 ? "employer" : "jobseeker";
        JSONArray list = new JSONArray();
        JSONArray all = store.list("notifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.optJSONObject(i);
            int to = row.optInt("user_id");
            if (role.equals(row.optString("role")) && (to == 0 || to == req.user.optInt("id"))) {
                list.put(obj("notification_id", row.optString("id"), "title", row.optString("title"),
                        "message", row.optString("message"), "sender_logo", PublicApi.image(req, row.optString("sender_logo")),
                        "created_at", row.optString("created_at"), "expired_date", row.optString("expired_date")));
            }
        }
        return Store.ok(list.length() + " notifications", obj("notifications", list));
    }
}
