/*
 * Backend stand-in: the calls for the employer's analytics reports, login history, profile and HR services,
 * and the HR service pages under /services/.
 * The reports count the applications to the employer's jobs, filtered by the applicant's gender and
 * the job's type, using the applicant's users row and CV ("resumes").
 */
package com.torsavio.nrbjobs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static com.torsavio.nrbjobs.server.Store.obj;
import static com.torsavio.nrbjobs.server.Store.put;

final class EmployerReportApi {

    private static final String[] LEVELS = {"Entry Level", "Mid Level", "Top Level"};
    private static final String[] GENDERS = {"Male", "Female", "Others"};

    private EmployerReportApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.signedIn("/employerDegreeAnalyticsReport", req -> studies(s, req, "educationLevelDegrees", "education_level_degree_id"));
        server.signedIn("/employerUniversityAnalyticsReport", req -> studies(s, req, "institutes", "institute_id"));
        server.signedIn("/employerExperiencedAnalyticsReport", req -> experience(s, req));
        server.signedIn("/employerGenderAnalyticsReport", req -> genders(s, req));
        server.signedIn("/employerLoginHistories", req -> loginHistories(s, req));
        server.signedIn("/employerProfileEditForm", req -> Store.ok("Employer profile", obj("employerProfileData", obj(
                "email", req.user.optString("email"),
                "employer_contact_details", obj("mobile", (req.user.optString("mobile_country_code") + " "
                        + req.user.optString("mobile")).trim(), "address", req.user.optString("company_address")),
                "employer_company_details", obj("organizatoin_name", req.user.optString("company_name"),
                        "company_description", req.user.optString("company_description"))))));
        server.signedIn("/employerProfileUpdate", req -> {
            if (req.field("address").trim().isEmpty()) {
                JSONObject answer = Store.status(422, "The address field is required.");
                put(answer, "errors", obj("address", new JSONArray().put("The address field is required.")));
                return answer;
            }
            put(req.user, "company_address", req.field("address").trim());
            put(req.user, "company_description", req.field("company_description").trim());
            return Store.status(200, "Profile updated");
        });
        server.signedIn("/services.json", req -> {
            // Each service page is a path on this server, made absolute for the WebView.
            JSONObject urls = new JSONObject(), paths = s.db.optJSONObject("hr_services");
            for (Iterator<String> keys = paths.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(urls, key, "http://" + req.header("Host") + "/" + paths.optJSONObject(key).optString("path"));
            }
            return Store.ok("Services", obj("Services", urls));
        });
        // The page of each service, with its title and text from the seed, as the WebView shows it.
        server.page("/services/", req -> {
            JSONObject services = s.db.optJSONObject("hr_services");
            for (String key : Store.keys(services)) {
                JSONObject service = services.optJSONObject(key);
                if (req.path().equals("/" + service.optString("path"))) {
                    String title = service.optString("title");
                    return new BackendServer.Reply(200, "<html><head><title>" + title + "</title></head><body><h1>" + title
                            + "</h1><p>" + service.optString("text") + "</p></body></html>", "text/html; charset=utf-8");
                }
            }
            return new BackendServer.Reply(404, "Not found: " + req.path(), "text/plain; charset=utf-8");
        });
    }

    // ------------------------------------------------------------------ reports

    /** [job, applicant, CV] of each application to the employer's jobs that passes the filters. */
    private static List<JSONObject[]> applicants(Store s, BackendServer.Req req) {
        String gender = req.field("gender"), type = req.field("employement_type").replace('_', ' ');
        List<JSONObject[]> rows = new ArrayList<>();
        JSONArray apps = s.list("applications");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject job = s.find("jobs", "id", apps.optJSONObject(i).optInt("job_id"));
            JSONObject user = s.find("users", "id", apps.optJSONObject(i).optInt("user_id"));
            if (job != null && user != null && job.optInt("employer_id") == req.user.optInt("id")
                    && (gender.isEmpty() || gender.equalsIgnoreCase(user.optString("gender")))
                    && (type.isEmpty() || type.equalsIgnoreCase(job.optString("job_type")))) {
                JSONObject cv = s.find("resumes", "user_id", user.optInt("id"));
                rows.add(new JSONObject[]{job, user, cv == null ? new JSONObject() : cv});
            }
        }
        return rows;
    }

    /** {key: count} over the rows, keys in the given order first, then sorted. */
    private static Map<String, Integer> count(List<JSONObject[]> rows, String[] order, Function<JSONObject[], String> key) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, Integer> others = new TreeMap<>();
        for (String k : order) {
            counts.put(k, 0);
        }
        for (JSONObject[] row : rows) {
            String k = key.apply(row);
            Map<String, Integer> into = counts.containsKey(k) ? counts : others;
            into.put(k, into.getOrDefault(k, 0) + 1);
        }
        counts.values().removeIf(n -> n == 0);
        counts.putAll(others);
        return counts;
    }

    /** [{label: key, "total": "n"}, ...] */
    private static JSONArray list(Map<String, Integer> counts, String label) {
        JSONArray list = new JSONArray();
        counts.forEach((k, n) -> list.put(obj(label, k, "total", String.valueOf(n))));
        return list;
    }

    /** The applicant's highest education entry, or null. */
    private static JSONObject topEducation(JSONObject cv) {
        JSONArray list = cv.optJSONArray("EducationInformation");
        JSONObject top = null;
        for (int i = 0; list != null && i < list.length(); i++) {
            if (top == null || list.optJSONObject(i).optInt("level_of_education") > top.optInt("level_of_education")) {
                top = list.optJSONObject(i);
            }
        }
        return top;
    }

    /**
     * Degree or university report: countData by the job's level, chartData by the name of the
     * degree or institute (from the seed's resume_form dictionary) of the highest education.
     */
    private static Object studies(Store s, BackendServer.Req req, String dictionary, String idKey) {
        JSONObject names = s.db.optJSONObject("resume_form").optJSONObject(dictionary);
        List<JSONObject[]> rows = applicants(s, req);
        Map<String, Integer> byName = count(rows, new String[0], row -> {
            JSONObject top = topEducation(row[2]);
            for (Iterator<String> groups = names.keys(); top != null && groups.hasNext(); ) {
                String name = names.optJSONObject(groups.next()).optString(top.optString(idKey));
                if (!name.isEmpty()) {
                    return name;
                }
            }
            return "Not given";
        });
        return Store.ok("Analytics", obj("grandTotal", String.valueOf(rows.size()),
                "countData", list(count(rows, LEVELS, row -> row[0].optString("job_level")), "career_level"),
                "chartData", list(byName, "name")));
    }

    /** Experience report: chartData by the applicant's years of employment in the CV. */
    private static Object experience(Store s, BackendServer.Req req) {
        List<JSONObject[]> rows = applicants(s, req);
        Map<String, Integer> counts = count(rows, new String[]{"Fresher", "1-2 Years", "3-5 Years", "6-10 Years", "Above 10 Years"}, row -> {
            int months = 0;
            JSONArray jobs = row[2].optJSONArray("EmploymentInformation");
            for (int i = 0; jobs != null && i < jobs.length(); i++) {
                months += Store.months(jobs.optJSONObject(i));
            }
            int years = months / 12;
            return years < 1 ? "Fresher" : years <= 2 ? "1-2 Years" : years <= 5 ? "3-5 Years" : years <= 10 ? "6-10 Years" : "Above 10 Years";
        });
        return Store.ok("Analytics", obj("grandTotal", String.valueOf(rows.size()), "chartData", list(counts, "career_level")));
    }

    private static String gender(JSONObject[] row) {
        String g = row[1].optString("gender");
        return g.equalsIgnoreCase("Male") ? "Male" : g.equalsIgnoreCase("Female") ? "Female" : "Others";
    }

    /** Gender report: the share of each gender in percent, and the genders per job level. */
    private static Object genders(Store s, BackendServer.Req req) {
        List<JSONObject[]> rows = applicants(s, req);
        Map<String, Integer> all = count(rows, GENDERS, EmployerReportApi::gender);
        JSONObject percentages = new JSONObject();
        for (String g : GENDERS) {
            put(percentages, g, rows.isEmpty() ? 0 : Math.round(all.getOrDefault(g, 0) * 100f / rows.size()));
        }
        JSONArray chart = new JSONArray();
        count(rows, LEVELS, row -> row[0].optString("job_level")).forEach((level, total) -> {
            List<JSONObject[]> at = new ArrayList<>(rows);
            at.removeIf(row -> !row[0].optString("job_level").equals(level));
            Map<String, Integer> n = count(at, GENDERS, EmployerReportApi::gender);
            chart.put(obj("job_level", level, "maleTotal", String.valueOf(n.getOrDefault("Male", 0)),
                    "femaleTotal", String.valueOf(n.getOrDefault("Female", 0)),
                    "othersTotal", String.valueOf(n.getOrDefault("Others", 0)), "total", String.valueOf(total)));
        });
        return Store.ok("Analytics", obj("grandTotal", String.valueOf(rows.size()), "percentages", percentages,
                "chartData", chart));
    }

    // ------------------------------------------------------------------ login history

    /** The user's sign-ins as AccountApi records them in "login_histories", newest first. */
    private static Object loginHistories(Store s, BackendServer.Req req) {
        JSONArray list = new JSONArray(), all = s.list("login_histories");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject row = all.optJSONObject(i);
            if (row.optInt("user_id") == req.user.optInt("id")) {
                // The list's icon is chosen for the access type "Mobile".
                String access = row.optString("access_type");
                list.put(obj("sl_no", String.valueOf(list.length() + 1), "access_type", access.startsWith("Mobile") ? "Mobile" : access,
                        "login_ip", row.optString("login_ip"), "login_date", row.optString("login_date"),
                        "login_time", row.optString("login_time")));
            }
        }
        return Store.ok("Login histories", obj("total_loginHistories", String.valueOf(list.length()), "loginHistories", list));
    }
}
