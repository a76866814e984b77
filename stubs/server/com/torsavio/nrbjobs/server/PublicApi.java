/*
 * Backend stand-in: the calls for home statistics, sections, job lists, searches and job details, and the
 * images under /images/ (company logos, job seeker photos).
 */
package com.torsavio.nrbjobs.server;

import static com.torsavio.nrbjobs.server.Store.obj;
import static com.torsavio.nrbjobs.server.Store.ok;
import static com.torsavio.nrbjobs.server.Store.put;

import org.json.JSONArray;
import org.json.JSONObject;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

final class PublicApi {

    private PublicApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.open("/homePageStatistics.json", req -> homePageStatistics(store));
        server.open("/getMobileCountries.json", req -> ok("Mobile countries", obj("mobile_countries", mobileCountries(store))));
        server.open("/getCategoryIndustryLists", req -> ok("Categories and industries",
                obj("categories", names(store, "categories", null), "industries", names(store, "industries", null))));
        server.open("/getJobByCategoryId", req -> jobList(store, req, job -> same(job, "category_id", req.field("category_id"))));
        server.open("/getJobByIndustryId", req -> jobList(store, req, job -> same(job, "industry_id", req.field("industry_id"))));
        server.open("/jobSearch", req -> jobList(store, req, job -> matches(store, job, req)));
        server.signedIn("/jobSearchWithLogin.json", req -> jobList(store, req, job -> matches(store, job, req)));
        // The search screens reach the filter form signed out too (the app then sends "Bearer null"),
        // and the form holds no user's data, so it is open.
        server.open("/globalSearchFormData", req -> globalSearchFormData(store));
        server.page("/images/", req -> image(store, req.path().substring("/images/".length())));
    }

    /** A job is listed while it is active and its deadline has not passed. */
    static boolean isActive(JSONObject job) {
        return "active".equals(job.optString("status"))
                && job.optString("deadline").compareTo(Store.today()) >= 0;
    }

    /** The active jobs that pass the test, newest first. */
    static List<JSONObject> activeJobs(Store store, Predicate<JSONObject> test) {
        List<JSONObject> jobs = new ArrayList<>();
        JSONArray all = store.list("jobs");
        for (int i = 0; i < all.length(); i++) {
            JSONObject job = all.optJSONObject(i);
            if (isActive(job) && test.test(job)) {
                jobs.add(job);
            }
        }
        jobs.sort((a, b) -> b.optString("posted_on").compareTo(a.optString("posted_on")));
        return jobs;
    }

    private static boolean same(JSONObject row, String key, String value) {
        return row.optString(key).equals(value.trim());
    }

    private static Object homePageStatistics(Store store) {
        String today = Store.today();
        JSONObject totals = obj(
                "totalActiveJobs", activeJobs(store, job -> true).size(),
                "totalInternJob", sectionJobs(store, "intern"),
                "totalSkilledJob", sectionJobs(store, "skilled"),
                "totalSemiSkilledJob", sectionJobs(store, "semi_skilled"),
                "totalSpecializedJobs", sectionJobs(store, "specialized"),
                "totalActiveEmployee", count(store.list("users"), user -> user.optInt("role_id") == 6),
                "totalGovernmentJob", activeJobs(store, job -> "government".equals(job.optString("source"))).size(),
                "totalNewspaperJobs", activeJobs(store, job -> "newspaper".equals(job.optString("source"))).size(),
                "totalTodayJobs", activeJobs(store, job -> today.equals(job.optString("posted_on"))).size());
        JSONArray sections = new JSONArray();
        JSONArray all = store.list("sections");
        for (int i = 0; i < all.length(); i++) {
            JSONObject section = all.optJSONObject(i);
            String id = section.optString("id");
            sections.put(obj("id", section.optInt("id"), "value", id, "title", section.optString("title"),
                    "key", section.optString("key"),
                    "categories", counted(store, "categories", "category", id),
                    "industries", counted(store, "industries", "industry", id)));
        }
        return ok("Home page statistics", obj("totalStatistics", totals, "sections", sections));
    }

    private static int sectionJobs(Store store, String key) {
        JSONObject section = store.find("sections", "key", key);
        return section == null ? 0 : activeJobs(store, job -> same(job, "section_id", section.optString("id"))).size();
    }

    private static int count(JSONArray list, Predicate<JSONObject> test) {
        int n = 0;
        for (int i = 0; i < list.length(); i++) {
            n += test.test(list.optJSONObject(i)) ? 1 : 0;
        }
        return n;
    }

    /** The section's categories or industries as [{category_id, category_name, number_of_jobs}]. */
    private static JSONArray counted(Store store, String list, String kind, String sectionId) {
        JSONArray rows = new JSONArray();
        JSONArray all = store.list(list);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.optJSONObject(i);
            if (same(row, "section_id", sectionId)) {
                String id = row.optString("id");
                int jobs = activeJobs(store, job -> same(job, kind + "_id", id)).size();
                rows.put(obj(kind + "_id", id, kind + "_name", row.optString("name"), "number_of_jobs", String.valueOf(jobs)));
            }
        }
        return rows;
    }

    /** The list's rows (of one section, or all when sectionId is null) as {id: name}. */
    static JSONObject names(Store store, String list, String sectionId) {
        JSONObject names = new JSONObject();
        JSONArray all = store.list(list);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.optJSONObject(i);
            if (sectionId == null || same(row, "section_id", sectionId)) {
                put(names, row.optString("id"), row.optString("name"));
            }
        }
        return names;
    }

    /** {phone code: "Country (phone code)"} */
    private static JSONObject mobileCountries(Store store) {
        JSONObject codes = new JSONObject();
        JSONArray all = store.list("countries");
        for (int i = 0; i < all.length(); i++) {
            JSONObject country = all.optJSONObject(i);
            String code = country.optString("phone_code");
            put(codes, code, country.optString("name") + " (" + code + ")");
        }
        return codes;
    }

    private static Object globalSearchFormData(Store store) {
        JSONArray sections = new JSONArray();
        JSONObject bySection = new JSONObject();
        JSONArray all = store.list("sections");
        for (int i = 0; i < all.length(); i++) {
            JSONObject section = all.optJSONObject(i);
            String id = section.optString("id");
            sections.put(obj("value", id, "title", section.optString("title")));
            put(bySection, id, obj("categories", names(store, "categories", id), "industries", names(store, "industries", id)));
        }
        return ok("Search form data", obj("genders", store.db.optJSONObject("genders"),
                "jobLevels", store.db.optJSONObject("job_levels"), "jobTypes", store.db.optJSONObject("job_types"),
                "countries", names(store, "countries", null), "sections", sections, "categories_industries", bySection));
    }

    /** The search's keyword and filters; an empty one matches every job. */
    private static boolean matches(Store store, JSONObject job, BackendServer.Req req) {
        String keyword = req.field("keyword").trim().toLowerCase();
        if (!keyword.isEmpty()) {
            JSONObject category = store.find("categories", "id", job.optString("category_id"));
            String text = (job.optString("title") + " " + job.optString("company_name") + " " + job.optString("location")
                    + " " + job.optString("description") + " " + (category == null ? "" : category.optString("name")))
                    .toLowerCase();
            if (!text.contains(keyword)) {
                return false;
            }
        }
        String gender = req.field("gender").trim();
        if (!gender.isEmpty() && !gender.equals("Any") && !job.optString("gender").equals("Any")
                && !job.optString("gender").equals(gender)) {
            return false;
        }
        for (String key : new String[]{"job_level", "job_type", "country_id", "section_id", "category_id", "industry_id"}) {
            if (!req.field(key).trim().isEmpty() && !same(job, key, req.field(key))) {
                return false;
            }
        }
        return true;
    }

    private static Object jobList(Store store, BackendServer.Req req, Predicate<JSONObject> test) {
        JSONArray jobs = new JSONArray();
        for (JSONObject job : activeJobs(store, test)) {
            jobs.put(jobInfo(store, job, req));
        }
        return ok(jobs.length() + " jobs found", obj("JobsInfo", jobs));
    }

    /**
     * One job as the job lists and DetailJobDescriptionActivity read it. applied_on is the signed-in
     * job seeker's application date, or "" (not applied).
     */
    static JSONObject jobInfo(Store store, JSONObject job, BackendServer.Req req) {
        JSONObject employer = store.find("users", "id", job.optInt("employer_id"));
        JSONObject industry = store.find("industries", "id", job.optString("industry_id"));
        String appliedOn = "";
        int applications = 0;
        JSONArray all = store.list("applications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject application = all.optJSONObject(i);
            if (application.optInt("job_id") == job.optInt("id")) {
                applications++;
                if (req.user != null && application.optInt("user_id") == req.user.optInt("id")) {
                    appliedOn = application.optString("applied_on");
                }
            }
        }
        String company = job.optString("company_name", employer == null ? "" : employer.optString("company_name"));
        return obj("job_id", job.optInt("id"), "employer_id", job.optInt("employer_id"),
                "company_logo", image(req, employer == null ? "" : employer.optString("image")),
                "job_title", job.optString("title"), "company_name", company,
                "job_experience_year_from", job.optString("experience_from"),
                "job_experience_year_to", job.optString("experience_to"),
                "work_location_division", job.optString("location"),
                "application_deadline", job.optString("deadline"), "applied_on", appliedOn,
                "posted_on", job.optString("posted_on"), "read_status", String.valueOf(applications),
                "job_descriptions", job.optString("description"),
                "experience_requirements", job.optString("experience_requirements"),
                "job_requirements", job.optString("requirements"),
                "job_industry_title", industry == null ? "" : industry.optString("name"),
                "show_company_address", "1", "gender", job.optString("gender"),
                "show_alternative_name_checkbox", "",
                "apply_instruction_coverletter", job.optString("apply_instruction_coverletter", "0"),
                "job_level", job.optString("job_level"), "job_type", job.optString("job_type"),
                "contact", obj("address", employer == null ? "" : employer.optString("company_address")),
                "company", obj("company_description", employer == null ? "" : employer.optString("company_description")));
    }

    /** A photo uploaded under the name (an "images" row: {name, data in base64}), else a plain grey PNG. */
    private static BackendServer.Reply image(Store store, String name) throws IOException {
        JSONObject uploaded = store.find("images", "name", name);
        if (uploaded != null) {
            return new BackendServer.Reply(200, Base64.getMimeDecoder().decode(uploaded.optString("data")),
                    URLConnection.guessContentTypeFromName(name));
        }
        BufferedImage grey = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            grey.setRGB(i % 64, i / 64, 0xCCCCCC);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(grey, "png", png);
        return new BackendServer.Reply(200, png.toByteArray(), "image/png");
    }

    /** A user's picture: the URL of the image name, or "" for none. */
    static String picture(BackendServer.Req req, String name) {
        return name.isEmpty() ? "" : image(req, name);
    }

    /** The URL of an image under this server's /images/ (Picasso needs a non-empty path). */
    static String image(BackendServer.Req req, String name) {
        return "http://" + req.header("Host") + "/images/" + (name.isEmpty() ? "default.png" : name);
    }
}
