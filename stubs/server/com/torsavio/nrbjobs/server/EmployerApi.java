/*
 * Backend stand-in: the calls for the employer's dashboard, job posts and lists, applicants, resume bank, saved searches,
 * CV folders and messages. A posted job is a "jobs" row like the seed's; what an employer may post or view comes from
 * its paid "invoices" (PackageApi) less what was used: jobs posted under the invoice, CVs opened through it ("cv_unlocks").
 * Own rows: "cv_folders" {id, employer_id, name, resume_ids}, "saved_searches" {id, employer_id, search_name, total,
 * saved_on, filter}. A resume id is its job seeker's user id.
 */
package com.torsavio.nrbjobs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static com.torsavio.nrbjobs.server.Store.dict;
import static com.torsavio.nrbjobs.server.Store.in;
import static com.torsavio.nrbjobs.server.Store.invalid;
import static com.torsavio.nrbjobs.server.Store.keys;
import static com.torsavio.nrbjobs.server.Store.mine;
import static com.torsavio.nrbjobs.server.Store.obj;
import static com.torsavio.nrbjobs.server.Store.ok;
import static com.torsavio.nrbjobs.server.Store.own;
import static com.torsavio.nrbjobs.server.Store.put;
import static com.torsavio.nrbjobs.server.Store.today;

final class EmployerApi {

    /** Applicant groups, keyed as employerJobseekerListsByJobId names them; "shortlist" is sent for the first. */
    private static final String[] GROUPS = {"shortlisted", "interview", "final", "rejected"};

    private EmployerApi() {
    }

    static void register(BackendServer server) {
        final Store s = server.store;
        server.signedIn("/employerDashboard", req -> dashboard(s, req.user));
        server.signedIn("/jobPostForm.json", req -> postForm(s, req));
        server.signedIn("/jobPost.json", req -> post(s, req));
        server.signedIn("/employerActiveJobs", req -> jobs(s, req.user, "active", "total_activejobs"));
        server.signedIn("/employerPendingJobs", req -> jobs(s, req.user, "pending", "total_pendingjobs"));
        server.signedIn("/employerExpiredJobs", req -> jobs(s, req.user, "expired", "total_expiredjobs"));
        server.signedIn("/employerDraftJobs", req -> jobs(s, req.user, "draft", "total_draftjobs"));
        server.signedIn("/employerTotalApplications", req -> jobs(s, req.user, null, "total_applicant"));
        server.signedIn("/employerAvailableJobs", req -> ok("Available jobs", "jobsInfo", titles(s, req.user)));
        server.signedIn("/employerActiveJobsForMessages", req -> ok("Active jobs", "jobsInfo", titles(s, req.user)));
        server.signedIn("/viewJobDetails", req -> jobDetails(s, req));

        server.signedIn("/jobseekersListByJob.json", req -> applicants(s, req));
        server.signedIn("/employerJobseekerListsByJobId", req -> applicantGroups(s, req));
        server.signedIn("/employerChangeJobseekersStatus.json", req -> changeStatus(s, req));
        server.signedIn("/employerCanResumeView", req -> canView(s, req));
        server.signedIn("/employerResumeViewed", req -> {
            JSONObject seeker = seekerUser(s, req.field("jobseeker_id"));
            if (seeker == null) {
                return invalid("jobseeker_id", "Job seeker not found");
            }
            view(s, req.user, seeker.optInt("id"), req.intField("job_id"));
            return Store.status(200, "Resume viewed");
        });
        server.signedIn("/resumeFormDataForEmployer", req -> ok("Resume form data", SeekerApi.formData(s)));
        server.signedIn("/employerCvviewedHistories", req -> viewedCvs(s, req));

        server.signedIn("/cvBankSearchFromData", req -> ok("Search form data", "educationLevels", dict(s, "educationLevels"),
                "categories", PublicApi.names(s, "categories", null), "industries", PublicApi.names(s, "industries", null),
                "industry_skills", dict(s, "IndustrySkills")));
        server.signedIn("/employerGetCategorySkillsByCategoryId", req -> {
            List<String> categories = ids(req.field("category_ids"));
            JSONObject skills = dict(s, "categorySkills"), of = s.db.optJSONObject("category_skill_categories"), pick = new JSONObject();
            for (String id : keys(skills)) {
                if (of != null && categories.contains(of.optString(id))) {
                    put(pick, id, skills.optString(id));
                }
            }
            return ok("Category skills", "category_skills", pick);
        });
        server.signedIn("/employerThunderSearch.json", req -> search(s, req));
        server.signedIn("/employerReferToPositonByJobseekerId", req -> refer(s, req));
        server.signedIn("/employerResumeSaveSearch", req -> saveSearch(s, req));
        server.signedIn("/employerSaveSearches", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject r : mine(s, "saved_searches", "employer_id", req.user)) {
                rows.put(obj("id", r.optInt("id"), "search_name", r.optString("search_name"), "total", r.optString("total"),
                        "saved_on", r.optString("saved_on")));
            }
            return ok("Saved searches", "total_saveSearches", rows.length(), "saveSearches", rows);
        });
        server.signedIn("/employerSaveSearchFilterDataBySearchId", req -> {
            JSONObject r = own(s, "saved_searches", req.field("search_id"), req.user);
            return r == null ? invalid("search_id", "Saved search not found")
                    : ok("Saved search", "saveSearches", new JSONArray().put(filterNames(s, r.optJSONObject("filter"))));
        });
        server.signedIn("/employerDeleteSaveSearch", req -> {
            JSONObject r = own(s, "saved_searches", req.field("search_id"), req.user);
            return r == null ? invalid("search_id", "Saved search not found")
                    : Store.status(200, s.remove("saved_searches", "id", r.optInt("id")) + " saved search deleted");
        });

        server.signedIn("/employerCvFolders", req -> folders(s, req.user, ""));
        server.signedIn("/employerSearchFolder", req -> folders(s, req.user, req.field("name").trim().toLowerCase()));
        server.signedIn("/employerAddFolder", req -> folderName(s, req, null));
        server.signedIn("/employerEditFolder", req -> folderName(s, req, own(s, "cv_folders", req.field("folder_id"), req.user)));
        server.signedIn("/employerDeleteFolder", req -> {
            JSONObject f = own(s, "cv_folders", req.field("folder_id"), req.user);
            return f == null ? invalid("folder_id", "Folder not found")
                    : Store.status(200, s.remove("cv_folders", "id", f.optInt("id")) + " folder deleted");
        });
        server.signedIn("/employerFoldersResumeList", req -> folderResumes(s, req));
        server.signedIn("/employerFolderListsExcludeByFolderId", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject f : mine(s, "cv_folders", "employer_id", req.user)) {
                if (!f.optString("id").equals(req.field("folder_id").trim())) {
                    rows.put(obj("folder_id", f.optInt("id"), "name", f.optString("name")));
                }
            }
            return ok("Folders", "folders", rows);
        });
        server.signedIn("/employerCopyToFoldersByResumeIds", req -> toFolders(s, req, null, req.field("folder_ids"), req.field("resume_ids")));
        server.signedIn("/employerResumeCopyToFolder", req -> toFolders(s, req, null, req.field("copy_to_folder_id"), req.field("jobseeker_ids")));
        // The interface declares "/employerResumeMoveToFolder " with a trailing space; OkHttp trims it from the URL.
        server.signedIn("/employerResumeMoveToFolder", req -> toFolders(s, req,
                own(s, "cv_folders", req.field("move_from_folder_id"), req.user), req.field("move_to_folder_id"), req.field("jobseeker_ids")));
        server.signedIn("/employerResumeRemoveFromFolder", req -> {
            JSONObject f = own(s, "cv_folders", req.field("folder_id"), req.user);
            if (f == null) {
                return invalid("folder_id", "Folder not found");
            }
            int n = drop(f, ids(req.field("resume_id")));
            return n == 0 ? invalid("resume_id", "Select resumes to remove") : Store.status(200, n + " resume(s) removed from folder");
        });

        server.signedIn("/employerComposeMessage", req -> compose(s, req));
        server.signedIn("/employerInboxMessages", req -> messages(s, req.user, "inbox"));
        server.signedIn("/employerSendMessages", req -> messages(s, req.user, "sent"));
        server.signedIn("/employerDraftMessages", req -> messages(s, req.user, "draft"));
        server.signedIn("/employerRemoveAdminMessages", req -> deleteMessages(s, req, "inbox"));
        server.signedIn("/employerRemoveSentMessage.json", req -> deleteMessages(s, req, "sent"));
        server.signedIn("/employerRemoveDraftMessage.json", req -> deleteMessages(s, req, "draft"));
    }

    // ------------------------------------------------------------------ helpers

    private static List<JSONObject> rows(Store s, String list, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = s.list(list);
        for (int i = 0; i < all.length(); i++) {
            if (test.test(all.optJSONObject(i))) {
                rows.add(all.optJSONObject(i));
            }
        }
        return rows;
    }

    /** The ids of a joined value such as "3, 7"; blanks and the placeholders "0" and "null" dropped. */
    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals("0") && !id.trim().equals("null")) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A dictionary grouped by level or institute group, as one {id: name}. */
    private static JSONObject flat(JSONObject grouped) {
        JSONObject d = new JSONObject();
        for (String group : keys(grouped)) {
            JSONObject inner = grouped.optJSONObject(group);
            for (String id : inner == null ? new ArrayList<String>() : keys(inner)) {
                put(d, id, inner.optString(id));
            }
        }
        return d;
    }

    private static String name(Store s, int id) {
        JSONObject u = s.find("users", "id", id);
        return u == null ? "NRB Jobs" : u.optInt("role_id") == 6 ? u.optString("company_name")
                : (u.optString("first_name") + " " + u.optString("last_name")).trim();
    }

    // ------------------------------------------------------------------ jobs

    /** "draft", "pending", "expired" (also an active job past its deadline) or "active". */
    private static String state(JSONObject job) {
        String status = job.optString("status");
        return status.equals("active") && job.optString("deadline").compareTo(today()) < 0 ? "expired" : status;
    }

    private static List<JSONObject> applications(Store s, int jobId) {
        return rows(s, "applications", a -> a.optInt("job_id") == jobId);
    }

    /** The employer's jobs, newest first. */
    private static List<JSONObject> jobsOf(Store s, JSONObject user, Predicate<JSONObject> test) {
        List<JSONObject> jobs = rows(s, "jobs", j -> j.optInt("employer_id") == user.optInt("id") && test.test(j));
        jobs.sort((a, b) -> b.optString("posted_on").compareTo(a.optString("posted_on")));
        return jobs;
    }

    /** One row of the job lists (active, pending, expired, draft, applications). */
    private static JSONObject jobRow(Store s, JSONObject job) {
        List<JSONObject> apps = applications(s, job.optInt("id"));
        int viewed = 0, shortlisted = 0;
        for (JSONObject a : apps) {
            viewed += viewedBy(s, job.optInt("employer_id"), a.optInt("user_id")) ? 1 : 0;
            shortlisted += a.optString("status").matches("shortlisted|interview|final") ? 1 : 0;
        }
        return obj("job_id", job.optInt("id"), "job_title", job.optString("title"), "job_posted", job.optString("posted_on"),
                "application_deadline", job.optString("deadline"), "number_applicant", apps.size(),
                "number_guest_application", 0, "number_viewed", viewed, "number_shortlisted", shortlisted,
                "payment_status", job.optString("payment_status", "Awaiting approval"));
    }

    /** The jobs in that state; state null: the jobs that have applications, with the applications counted. */
    private static Object jobs(Store s, JSONObject user, String state, String totalKey) {
        JSONArray rows = new JSONArray();
        int applied = 0;
        for (JSONObject job : jobsOf(s, user, j -> state == null ? !applications(s, j.optInt("id")).isEmpty() : state.equals(state(j)))) {
            rows.put(jobRow(s, job));
            applied += applications(s, job.optInt("id")).size();
        }
        return ok("Jobs", totalKey, state == null ? applied : rows.length(), "jobsInfo", rows);
    }

    /** The employer's active jobs as [{job_id, job_title}]. */
    private static JSONArray titles(Store s, JSONObject user) {
        JSONArray rows = new JSONArray();
        for (JSONObject job : jobsOf(s, user, j -> state(j).equals("active"))) {
            rows.put(obj("job_id", job.optInt("id"), "job_title", job.optString("title")));
        }
        return rows;
    }

    private static Object dashboard(Store s, JSONObject user) {
        List<JSONObject> active = jobsOf(s, user, j -> state(j).equals("active"));
        int applied = 0;
        for (JSONObject job : jobsOf(s, user, j -> true)) {
            applied += applications(s, job.optInt("id")).size();
        }
        JSONObject levels = obj("entryLevel", 0, "midLevel", 0, "topLevel", 0);
        JSONArray recent = new JSONArray();
        for (JSONObject job : active) {
            String level = job.optString("job_level").toLowerCase().replaceAll("\\s*level", "") + "Level";
            put(levels, level, levels.optInt(level) + 1);
            if (recent.length() < 2) {
                recent.put(obj("job_title", job.optString("title"), "number_applicant", applications(s, job.optInt("id")).size(),
                        "application_deadline", job.optString("deadline")));
            }
        }
        return ok("Dashboard", "totalsData", obj("totalAppliction", applied, "totalActiveJob", active.size(),
                        "totalPendingJob", jobsOf(s, user, j -> state(j).equals("pending")).size(),
                        "totalExpiredJob", jobsOf(s, user, j -> state(j).equals("expired")).size(),
                        "totalDraftJob", jobsOf(s, user, j -> state(j).equals("draft")).size()),
                "activitiesData", obj("loginreords", rows(s, "login_histories", r -> r.optInt("user_id") == user.optInt("id")).size(),
                        "totalInvoice", mine(s, "invoices", "employer_id", user).size(),
                        "totalCvFolders", mine(s, "cv_folders", "employer_id", user).size(),
                        "totalCvViewed", mine(s, "resume_views", "employer_id", user).size(),
                        "totalSaveSearch", mine(s, "saved_searches", "employer_id", user).size(),
                        "totalActiveJobs", active.size()),
                "grapData", levels, "jobsInfo", recent);
    }

    /**
     * The employer's paid, unexpired invoices with what is left of them: {id, package_name, category, feature, resume}.
     * A service gives its "noofjob" (else the quantity bought) of category jobs, featured jobs or CV views by its title;
     * a combined offer gives its package_combined_services.
     */
    private static List<JSONObject> packages(Store s, JSONObject user) {
        List<JSONObject> left = new ArrayList<>();
        for (JSONObject inv : mine(s, "invoices", "employer_id", user)) {
            JSONObject p = obj("id", inv.optInt("id"), "category", 0, "feature", 0, "resume", 0);
            JSONArray services = inv.optJSONArray("services");
            JSONObject validity = inv.optJSONArray("validity") == null ? null : inv.optJSONArray("validity").optJSONObject(0);
            int months = validity == null ? 0 : validity.optInt("month");
            List<String> names = new ArrayList<>();
            for (int i = 0; services != null && i < services.length(); i++) {
                JSONObject ps = s.find("product_services", "id", services.optJSONObject(i).optString("product_service_id"));
                if (ps != null) {
                    names.add(ps.optString("title"));
                    months = Math.max(months, ps.optInt("month"));
                    JSONArray parts = ps.optJSONArray("package_combined_services");
                    for (int j = 0; parts != null && j < parts.length(); j++) {
                        count(p, parts.optJSONObject(j).optString("title"), parts.optJSONObject(j).optInt("no_of_item"));
                    }
                    if (parts == null) {
                        count(p, ps.optString("title"), ps.optInt("noofjob", services.optJSONObject(i).optInt("quantity", 1)));
                    }
                }
            }
            if ("paid".equals(inv.optString("payment_status")) && !LocalDate.parse(inv.optString("issue_date", today()))
                    .plusMonths(months).isBefore(LocalDate.now())) {
                for (JSONObject job : rows(s, "jobs", j -> j.optInt("employer_package_id") == inv.optInt("id"))) {
                    count(p, "1".equals(job.optString("make_feature")) ? "Featured" : "Category", -1);
                }
                count(p, "CV", -rows(s, "cv_unlocks", u -> u.optInt("invoice_id") == inv.optInt("id")).size());
                put(p, "package_name", String.join(", ", names));
                left.add(p);
            }
        }
        return left;
    }

    private static void count(JSONObject p, String title, int n) {
        String kind = title.contains("Featured") ? "feature" : title.contains("CV") ? "resume" : title.contains("Categor") ? "category" : null;
        if (kind != null) {
            put(p, kind, p.optInt(kind) + n);
        }
    }

    /** The job post form: option lists, the employer's profile state and the packages it can post under. */
    private static Object postForm(Store s, BackendServer.Req req) {
        JSONObject u = req.user;
        String feature = "1".equals(req.field("make_feature").trim()) ? "1" : "0";
        JSONArray sections = new JSONArray(), packages = new JSONArray();
        for (JSONObject sec : rows(s, "sections", r -> true)) {
            sections.put(obj("id", sec.optInt("id"), "title", sec.optString("title")));
        }
        for (JSONObject p : packages(s, u)) {
            if (p.optInt(feature.equals("1") ? "feature" : "category") > 0) {
                packages.put(obj("package_name", p.optString("package_name"), "category_job_remaining", p.optInt("category"),
                        "feature_job_remaining", p.optInt("feature"), "employer_package_detail_id", p.optInt("id")));
            }
        }
        JSONObject levels = new JSONObject(), seedLevels = s.db.optJSONObject("job_levels");
        for (String key : seedLevels == null ? new ArrayList<String>() : keys(seedLevels)) {
            put(levels, key + "_level", seedLevels.optString(key));
        }
        boolean profile = !u.optString("company_description").trim().isEmpty() && !u.optString("company_address").trim().isEmpty();
        return ok("Job post form", "make_feature", feature, "employer_industry_id", u.optString("industry_id"),
                "is_employer_profile_updated", profile ? "1" : "0", "sections", sections, "expertise", dict(s, "categorySkills"),
                "categories", PublicApi.names(s, "categories", null), "industries", PublicApi.names(s, "industries", null),
                "educationLevels", dict(s, "educationLevels"), "educationLevelDegrees", dict(s, "educationLevelDegrees"),
                "jobtypes", s.db.opt("job_types"), "jobLevels", levels, "genders", s.db.opt("genders"), "packages", packages);
    }

    /**
     * Publishes (is_active "2") or drafts (is_active "0") a job. Published under one of the employer's packages with a
     * post left, the job goes live at once; without one it waits as "pending" and unpaid, and the answer names the
     * single job post to buy (package_purchase).
     */
    private static Object post(Store s, BackendServer.Req req) {
        boolean draft = "0".equals(req.field("is_active").trim());
        String deadline;
        try {
            String[] ymd = req.field("application_deadline").trim().split("-");
            deadline = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).toString();
        } catch (RuntimeException e) {
            deadline = "";
        }
        if (req.field("job_title").trim().isEmpty()) {
            return invalid("job_title", "The job title field is required.");
        }
        if (!draft && req.field("job_descriptions").trim().isEmpty()) {
            return invalid("job_descriptions", "The job descriptions field is required.");
        }
        if (!draft && deadline.compareTo(today()) < 0) {
            return invalid("application_deadline", "The application deadline must be a date from today.");
        }
        JSONObject u = req.user;
        boolean feature = "1".equals(req.field("make_feature").trim());
        List<String> sections = ids(req.field("sections"));
        Object academic;
        try {
            academic = new JSONArray(req.field("accademicRequirements"));
        } catch (JSONException e) {
            academic = req.field("accademicRequirements");
        }
        JSONObject job = obj("employer_id", u.optInt("id"), "title", req.field("job_title").trim(), "company_name", u.optString("company_name"),
                "category_id", req.intField("job_category_id"), "industry_id", req.intField("job_industry_id"),
                "section_id", sections.isEmpty() ? 0 : Integer.parseInt(sections.get(0)), "section_ids", new JSONArray(sections),
                "country_id", u.optInt("country_id"), "location", u.optString("company_address"), "gender", req.field("gender"),
                "job_level", req.field("job_level"), "job_type", req.field("job_type"), "salary_from", "", "salary_to", "",
                "experience_from", "", "experience_to", "", "vacancies", req.field("no_of_vacancies"), "deadline", deadline,
                "posted_on", today(), "status", "draft", "source", "private",
                "apply_instruction_coverletter", req.field("apply_instruction_coverletter").equals("1") ? "1" : "0",
                "description", req.field("job_descriptions"), "experience_requirements", "", "requirements", req.field("job_requirements"),
                "expertise_area", new JSONArray(ids(req.field("expertise_area"))), "academic_requirements", academic,
                "make_feature", feature ? "1" : "0");
        JSONObject purchase = new JSONObject();
        if (!draft) {
            JSONObject pick = null;
            for (JSONObject p : packages(s, u)) {
                pick = p.optString("id").equals(req.field("employer_package_detail_id").trim()) && p.optInt(feature ? "feature" : "category") > 0 ? p : pick;
            }
            put(job, "status", pick == null ? "pending" : "active");
            put(job, "payment_status", pick == null ? "Unpaid" : "Paid");
            put(job, "employer_package_id", pick == null ? 0 : pick.optInt("id"));
        }
        s.add("jobs", job);
        if ("pending".equals(job.optString("status"))) {
            JSONObject single = s.find("packages", "package_key", "single");
            List<JSONObject> services = rows(s, "product_services", ps -> single != null && ps.optInt("package_id") == single.optInt("id"));
            JSONObject service = services.isEmpty() ? new JSONObject() : services.get(feature && services.size() > 1 ? 1 : 0);
            purchase = obj("package_key", "single", "job_post_info_id", job.optInt("id"), "product_service_id", service.optInt("id"));
        }
        return ok(draft ? "Job saved as draft" : "Job posted", "is_active", draft ? "0" : "2", "job_id", job.optInt("id"),
                "package_purchase", purchase);
    }

    private static Object jobDetails(Store s, BackendServer.Req req) {
        JSONObject job = own(s, "jobs", req.field("job_id"), req.user);
        if (job == null) {
            return Store.status(404, "Job not found");
        }
        return ok("Job details", "totalJobsInfo", 1, "jobsInfo", new JSONArray().put(obj("job_id", job.optInt("id"),
                "job_title", job.optString("title"), "posted_on", job.optString("posted_on"),
                "number_applicant", applications(s, job.optInt("id")).size(), "job_context", job.optString("experience_requirements"),
                "job_descriptions", job.optString("description"), "job_requirements", job.optString("requirements"),
                "company", obj("company_description", req.user.optString("company_description")),
                "contact", obj("address", req.user.optString("company_address")))));
    }

    // ------------------------------------------------------------------ applicants and CVs

    private static JSONObject seekerUser(Store s, String id) {
        JSONObject u = s.find("users", "id", id.trim());
        return u == null || u.optInt("role_id") == 6 ? null : u;
    }

    private static JSONObject part(JSONObject cv, String key) {
        return cv.optJSONObject(key) == null ? new JSONObject() : cv.optJSONObject(key);
    }

    private static JSONArray list(JSONObject cv, String key) {
        return cv.optJSONArray(key) == null ? new JSONArray() : cv.optJSONArray(key);
    }

    /** Months of work in the CV's employment entries (an entry without an end date runs to today). */
    private static int months(JSONObject cv) {
        int months = 0;
        JSONArray work = list(cv, "EmploymentInformation");
        for (int i = 0; i < work.length(); i++) {
            months += Store.months(work.optJSONObject(i));
        }
        return months;
    }

    /** A job seeker's CV in brief, with the keys that the applicant, search result and folder rows read. */
    private static JSONObject seeker(Store s, BackendServer.Req req, int id) {
        JSONObject u = s.find("users", "id", id), cv = s.find("resumes", "user_id", id);
        u = u == null ? new JSONObject() : u;
        cv = cv == null ? new JSONObject() : cv;
        JSONObject career = part(cv, "CareerInformation"), edu = new JSONObject(), work = new JSONObject();
        JSONArray edus = list(cv, "EducationInformation"), works = list(cv, "EmploymentInformation");
        for (int i = 0; i < edus.length(); i++) {
            edu = edus.optJSONObject(i).optString("passing_year").compareTo(edu.optString("passing_year")) >= 0 ? edus.optJSONObject(i) : edu;
        }
        for (int i = 0; i < works.length(); i++) {
            work = works.optJSONObject(i).optString("job_duration_to").isEmpty() || work.length() == 0 ? works.optJSONObject(i) : work;
        }
        int months = months(cv);
        String age = "", salary = career.optString("expected_salary");
        try {
            age = String.valueOf(Period.between(LocalDate.parse(u.optString("date_of_birth")), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            // no date of birth
        }
        return obj("id", id, "full_name", name(s, id), "picture", PublicApi.picture(req, u.optString("image")),
                "degree_name", flat(dict(s, "educationLevelDegrees")).optString(edu.optString("education_level_degree_id")),
                "institute_name", flat(dict(s, "institutes")).optString(edu.optString("institute_id")),
                "designation", work.optString("position_designation", career.optString("job_role")),
                "company_name", work.optString("company_name"), "total_experience", months / 12 + " Years " + months % 12 + " Months",
                "years", months / 12, "expected_salary", salary.isEmpty() ? "N/A" : salary,
                "employment_type", career.optString("employment_type"), "age", age);
    }

    private static boolean viewedBy(Store s, int employerId, int seekerId) {
        return !rows(s, "resume_views", v -> v.optInt("employer_id") == employerId && v.optInt("jobseeker_id") == seekerId).isEmpty();
    }

    /** Records the employer's view of the CV (once a day, as jobseekerResumeViewByJobseekerID does). */
    private static void view(Store s, JSONObject user, int seekerId, int jobId) {
        List<JSONObject> today = rows(s, "resume_views", v -> v.optInt("employer_id") == user.optInt("id")
                && v.optInt("jobseeker_id") == seekerId && today().equals(v.optString("viewed_on")));
        if (today.isEmpty()) {
            s.add("resume_views", obj("jobseeker_id", seekerId, "employer_id", user.optInt("id"), "job_id", jobId, "viewed_on", today()));
        } else if (jobId > 0) {
            put(today.get(0), "job_id", jobId);
        }
    }

    /** An applicant row: the CV in brief with the job and the application's status. */
    private static JSONObject applicant(Store s, BackendServer.Req req, JSONObject a) {
        JSONObject row = seeker(s, req, a.optInt("user_id"));
        put(row, "jobseeker_id", a.optInt("user_id"));
        put(row, "job_id", a.optInt("job_id"));
        put(row, "salary_expectation", a.optString("expected_salary", row.optString("expected_salary")));
        put(row, "applicant_status", a.optString("status"));
        return row;
    }

    private static Object applicants(Store s, BackendServer.Req req) {
        JSONObject job = own(s, "jobs", req.field("job_id"), req.user);
        JSONArray rows = new JSONArray();
        for (JSONObject a : job == null ? new ArrayList<JSONObject>() : applications(s, job.optInt("id"))) {
            rows.put(applicant(s, req, a));
        }
        return ok("Applicants", "total_jobseekerInfo", rows.length(), "jobseekerInfo", rows);
    }

    /** A job's applicants by group, for messages: selected_options {key: title} and jobseekerLists {key: [...]}. */
    private static Object applicantGroups(Store s, BackendServer.Req req) {
        JSONObject job = own(s, "jobs", req.field("job_id"), req.user);
        JSONObject options = obj("all", "All applicants"), lists = new JSONObject();
        for (String g : GROUPS) {
            put(options, g, g.substring(0, 1).toUpperCase() + g.substring(1));
        }
        for (String key : keys(options)) {
            JSONArray rows = new JSONArray();
            for (JSONObject a : job == null ? new ArrayList<JSONObject>() : applications(s, job.optInt("id"))) {
                if (key.equals("all") || key.equals(a.optString("status"))) {
                    rows.put(obj("user_id", a.optInt("user_id"), "full_name", name(s, a.optInt("user_id"))));
                }
            }
            put(lists, key, rows);
        }
        return ok("Applicants", "jobsInfo", obj("selected_options", options), "jobseekerLists", lists);
    }

    private static Object changeStatus(Store s, BackendServer.Req req) {
        String status = req.field("applicant_status").trim();
        status = status.equals("shortlist") ? "shortlisted" : status;
        JSONObject job = own(s, "jobs", req.field("job_id"), req.user);
        List<JSONObject> apps = job == null ? new ArrayList<JSONObject>()
                : rows(s, "applications", a -> a.optInt("job_id") == job.optInt("id") && a.optString("user_id").equals(req.field("jobseeker_id").trim()));
        if (apps.isEmpty() || !Arrays.asList(GROUPS).contains(status)) {
            return invalid("applicant_status", "Application not found");
        }
        put(apps.get(0), "status", status);
        put(apps.get(0), status + "_on", today());
        return Store.status(200, "Applicant status changed");
    }

    /** An employer may open a CV that applied to its jobs or that it opened before, else one CV view of a package. */
    private static Object canView(Store s, BackendServer.Req req) {
        JSONObject seeker = seekerUser(s, req.field("jobseekerId"));
        if (seeker == null) {
            return invalid("jobseekerId", "Job seeker not found");
        }
        int me = req.user.optInt("id"), id = seeker.optInt("id");
        boolean can = viewedBy(s, me, id) || !rows(s, "cv_unlocks", u -> u.optInt("employer_id") == me && u.optInt("jobseeker_id") == id).isEmpty()
                || !rows(s, "applications", a -> a.optInt("user_id") == id && own(s, "jobs", a.optString("job_id"), req.user) != null).isEmpty();
        for (JSONObject p : can ? new ArrayList<JSONObject>() : packages(s, req.user)) {
            if (!can && p.optInt("resume") > 0) {
                s.add("cv_unlocks", obj("employer_id", me, "jobseeker_id", id, "invoice_id", p.optInt("id")));
                can = true;
            }
        }
        return ok(can ? "You can view this resume" : "Please purchase resume package to view details", "can_view", can ? "1" : "0");
    }

    private static Object viewedCvs(Store s, BackendServer.Req req) {
        JSONObject user = req.user;
        JSONArray rows = new JSONArray();
        Set<Integer> seen = new HashSet<>();
        List<JSONObject> views = mine(s, "resume_views", "employer_id", user);
        for (int i = views.size() - 1; i >= 0; i--) {
            JSONObject v = views.get(i);
            if (seen.add(v.optInt("jobseeker_id"))) {
                List<JSONObject> apps = rows(s, "applications", a -> a.optInt("user_id") == v.optInt("jobseeker_id")
                        && own(s, "jobs", a.optString("job_id"), user) != null && (v.optInt("job_id") == 0 || a.optInt("job_id") == v.optInt("job_id")));
                JSONObject row = apps.isEmpty() ? seeker(s, req, v.optInt("jobseeker_id")) : applicant(s, req, apps.get(0));
                JSONObject job = apps.isEmpty() ? null : s.find("jobs", "id", apps.get(0).optInt("job_id"));
                put(row, "jobseeker_id", v.optInt("jobseeker_id"));
                put(row, "job_id", job == null ? "" : job.optString("id"));
                put(row, "job_title", job == null ? row.optString("designation") : job.optString("title"));
                put(row, "salary_expectation", row.optString("salary_expectation", row.optString("expected_salary")));
                put(row, "applicant_status", row.optString("applicant_status", "viewed"));
                rows.put(row);
            }
        }
        return ok("Viewed CVs", "total_jobseekerInfo", rows.length(), "jobseekerInfo", rows);
    }

    // ------------------------------------------------------------------ resume bank

    /** Does the CV have one of the wanted ids (or is nothing wanted)? */
    private static boolean any(List<String> wanted, Set<String> have) {
        for (String id : wanted) {
            if (have.contains(id)) {
                return true;
            }
        }
        return wanted.isEmpty();
    }

    /** The values of key in each entry of a CV list, or the ids of a CV id list (key null). */
    private static Set<String> values(JSONObject cv, String list, String key) {
        Set<String> values = new HashSet<>();
        JSONArray rows = list(cv, list);
        for (int i = 0; i < rows.length(); i++) {
            values.add(key == null ? rows.optString(i) : rows.optJSONObject(i).optString(key));
        }
        return values;
    }

    /** The job seekers whose CVs pass every filter sent; yearofexperience "min,max" counts when max is above 0. */
    private static Object search(Store s, BackendServer.Req req) {
        JSONArray found = new JSONArray();
        String keyword = req.field("keyword").trim().toLowerCase();
        keyword = keyword.equals("null") ? "" : keyword;
        String[] years = (req.field("yearofexperience") + ",0,0").split(",");
        int min = num(years[0]), max = num(years[1]);
        for (JSONObject u : rows(s, "users", r -> r.optInt("role_id") != 6)) {
            JSONObject cv = s.find("resumes", "user_id", u.optInt("id"));
            cv = cv == null ? new JSONObject() : cv;
            JSONObject row = seeker(s, req, u.optInt("id"));
            Set<String> category = new HashSet<>();
            category.add(part(cv, "Profile").optString("job_category_id", u.optString("job_category_id")));
            String text = (row.optString("full_name") + " " + row.optString("designation") + " " + row.optString("company_name") + " "
                    + part(cv, "CareerInformation").optString("objective") + " " + part(cv, "CareerInformation").optString("career_summery")
                    + " " + PublicApi.names(s, "categories", null).optString(category.iterator().next())).toLowerCase();
            for (String skill : values(cv, "category_skill_ids", null)) {
                text += " " + dict(s, "categorySkills").optString(skill).toLowerCase();
            }
            if (text.contains(keyword) && (max <= 0 || row.optInt("years") >= min && row.optInt("years") <= max)
                    && any(ids(req.field("level_of_education")), values(cv, "EducationInformation", "level_of_education"))
                    && any(ids(req.field("degree_ids")), values(cv, "EducationInformation", "education_level_degree_id"))
                    && any(ids(req.field("institution_ids")), values(cv, "EducationInformation", "institute_id"))
                    && any(ids(req.field("subject_ids")), values(cv, "EducationInformation", "subject_id"))
                    && any(ids(req.field("category_ids")), category)
                    && any(ids(req.field("category_skill_ids")), values(cv, "category_skill_ids", null))
                    && any(ids(req.field("industry_ids")), values(cv, "EmploymentInformation", "industry_id"))
                    && any(ids(req.field("industry_skill_ids")), values(cv, "industry_skill_ids", null))) {
                put(row, "image", row.optString("picture"));
                put(row, "institue", row.optString("institute_name"));
                put(row, "experience", row.optString("total_experience"));
                found.put(row);
            }
        }
        JSONObject folders = new JSONObject();
        for (JSONObject f : mine(s, "cv_folders", "employer_id", req.user)) {
            put(folders, f.optString("id"), f.optString("name"));
        }
        return ok(found.length() + " resume(s) found", "jobseekers", found, "availableJobs", titles(s, req.user), "folders", folders);
    }

    /** Adds the job seekers to the employer's active jobs as applicants, marked as referred. */
    private static Object refer(Store s, BackendServer.Req req) {
        int n = 0;
        for (String jobId : ids(req.field("job_ids"))) {
            JSONObject job = own(s, "jobs", jobId, req.user);
            for (String id : job == null || !state(job).equals("active") ? new ArrayList<String>() : ids(req.field("jobseeker_ids"))) {
                JSONObject seeker = seekerUser(s, id);
                if (seeker != null && rows(s, "applications", a -> a.optInt("job_id") == job.optInt("id")
                        && a.optInt("user_id") == seeker.optInt("id")).isEmpty()) {
                    String salary = seeker(s, req, seeker.optInt("id")).optString("expected_salary");
                    s.add("applications", obj("job_id", job.optInt("id"), "user_id", seeker.optInt("id"),
                            "expected_salary", salary.equals("N/A") ? "" : salary, "cover_letter_id", 0, "status", "applied",
                            "applied_on", today(), "referred_by", req.user.optInt("id")));
                    n++;
                }
            }
        }
        return n == 0 ? invalid("job_ids", "Those job seekers are already on those jobs") : Store.status(200, n + " referral(s) made");
    }

    private static Object saveSearch(Store s, BackendServer.Req req) {
        String name = req.field("search_name").trim();
        if (name.isEmpty()) {
            return invalid("search_name", "The search name field is required.");
        }
        for (JSONObject r : mine(s, "saved_searches", "employer_id", req.user)) {
            if (r.optString("search_name").equalsIgnoreCase(name)) {
                return invalid("search_name", "A search with this name is saved already.");
            }
        }
        JSONObject filter;
        String text = req.field("search_filter_data");
        try {
            filter = new JSONObject(text);
        } catch (JSONException e) {
            try {
                // an unset education level is sent as nothing: "level_of_education":,
                filter = new JSONObject(text.replaceAll(":\\s*(?=[,}])", ":null"));
            } catch (JSONException e2) {
                return invalid("search_filter_data", "The search filters could not be read.");
            }
        }
        s.add("saved_searches", obj("employer_id", req.user.optInt("id"), "search_name", name, "total", req.field("total_result"),
                "saved_on", today(), "filter", filter));
        return Store.status(200, "Search saved successfully");
    }

    /** {id: name} of the saved ids (an array or one value) found in the dictionary. */
    private static JSONObject named(JSONObject dict, Object saved) {
        JSONArray ids = saved instanceof JSONArray ? (JSONArray) saved : new JSONArray().put(saved == null ? "" : saved);
        JSONObject d = new JSONObject();
        for (int i = 0; i < ids.length(); i++) {
            if (dict.has(ids.optString(i))) {
                put(d, ids.optString(i), dict.optString(ids.optString(i)));
            }
        }
        return d;
    }

    /** A saved search's filters with their names, as EmpRBActiveFilterFragment reads them. */
    private static JSONObject filterNames(Store s, JSONObject filter) {
        JSONObject a = part(filter, "academicprofile"), k = part(filter, "skillarea");
        String keywords = filter.optString("keywords"), years = part(filter, "experience").optString("yearofexperience");
        return obj("keywords", keywords.equals("null") ? "" : keywords,
                "academicprofile", obj("level_of_education", named(dict(s, "educationLevels"), a.opt("level_of_education")),
                        "degree", named(flat(dict(s, "educationLevelDegrees")), a.opt("degree")),
                        "institute", named(flat(dict(s, "institutes")), a.opt("institute")),
                        "subject", named(flat(dict(s, "educationLevelSubjects")), a.opt("subject"))),
                "skillarea", obj("category", named(PublicApi.names(s, "categories", null), k.opt("category")),
                        "categoryskill", named(dict(s, "categorySkills"), k.opt("categoryskill")),
                        "industry", named(PublicApi.names(s, "industries", null), k.opt("industry")),
                        "industryskill", named(dict(s, "IndustrySkills"), k.opt("industryskill"))),
                "experience", obj("yearofexperience", years.isEmpty() ? "0-0" : years.replace(",", "-")));
    }

    // ------------------------------------------------------------------ CV folders

    private static JSONArray resumeIds(JSONObject folder) {
        if (folder.optJSONArray("resume_ids") == null) {
            put(folder, "resume_ids", new JSONArray());
        }
        return folder.optJSONArray("resume_ids");
    }

    /** Removes the resumes from the folder; returns how many went. */
    private static int drop(JSONObject folder, List<String> ids) {
        JSONArray in = resumeIds(folder);
        int n = 0;
        for (int i = in.length() - 1; i >= 0; i--) {
            if (ids.contains(in.optString(i))) {
                in.remove(i);
                n++;
            }
        }
        return n;
    }

    /** The employer's folders whose name contains the text, with their resume counts. */
    private static Object folders(Store s, JSONObject user, String text) {
        JSONArray rows = new JSONArray();
        for (JSONObject f : mine(s, "cv_folders", "employer_id", user)) {
            if (f.optString("name").toLowerCase().contains(text)) {
                rows.put(obj("id", f.optInt("id"), "name", f.optString("name"), "total_resume", resumeIds(f).length()));
            }
        }
        return ok("Folders", "total_folders", rows.length(), "folders", rows);
    }

    /** Adds a folder (folder null) or renames it; names are unique per employer. */
    private static Object folderName(Store s, BackendServer.Req req, JSONObject folder) {
        String name = req.field("name").trim();
        if (name.isEmpty()) {
            return invalid("name", "The folder name field is required.");
        }
        if (folder == null && !req.field("folder_id").isEmpty()) {
            return invalid("folder_id", "Folder not found");
        }
        for (JSONObject f : mine(s, "cv_folders", "employer_id", req.user)) {
            if (f.optString("name").equalsIgnoreCase(name) && f != folder) {
                return invalid("name", "Folder name already exist");
            }
        }
        if (folder == null) {
            s.add("cv_folders", obj("employer_id", req.user.optInt("id"), "name", name, "resume_ids", new JSONArray()));
        } else {
            put(folder, "name", name);
        }
        return Store.status(200, folder == null ? "Folder added" : "Folder renamed");
    }

    private static Object folderResumes(Store s, BackendServer.Req req) {
        JSONObject f = own(s, "cv_folders", req.field("folder_id"), req.user);
        if (f == null) {
            return invalid("folder_id", "Folder not found");
        }
        JSONArray rows = new JSONArray(), ids = resumeIds(f);
        for (int i = 0; i < ids.length(); i++) {
            JSONObject cv = seeker(s, req, ids.optInt(i));
            rows.put(obj("resume_id", ids.optInt(i), "name", cv.optString("full_name"), "expected_salary", cv.optString("expected_salary"),
                    "employment_type", cv.optString("employment_type"), "designation", cv.optString("designation"),
                    "picture", cv.optString("picture")));
        }
        boolean views = false;
        for (JSONObject p : packages(s, req.user)) {
            views |= p.optInt("resume") > 0;
        }
        return ok("Folder resumes", "total_resume", rows.length(), "is_available_package", views ? "1" : "0",
                "folder", obj("id", f.optInt("id"), "name", f.optString("name")), "resumes", rows);
    }

    /** Copies the job seekers' resumes into each folder named; with from, a move out of that folder. */
    private static Object toFolders(Store s, BackendServer.Req req, JSONObject from, String folderIds, String resumeIds) {
        List<String> resumes = new ArrayList<>();
        for (String id : ids(resumeIds)) {
            if (seekerUser(s, id) != null) {
                resumes.add(id);
            }
        }
        int n = 0;
        for (String folderId : ids(folderIds)) {
            JSONObject f = own(s, "cv_folders", folderId, req.user);
            for (String id : f == null || f == from ? new ArrayList<String>() : resumes) {
                drop(f, Arrays.asList(id));
                resumeIds(f).put(Integer.parseInt(id));
                n++;
            }
        }
        if (n == 0) {
            return invalid("folder_ids", "Select folders and resumes");
        }
        if (from != null) {
            drop(from, resumes);
        }
        return Store.status(200, from == null ? "Resume(s) copied to folder" : "Resume(s) moved to folder");
    }

    // ------------------------------------------------------------------ messages

    private static Object messages(Store s, JSONObject user, String folder) {
        JSONArray rows = new JSONArray();
        JSONArray all = s.list("messages");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject m = all.optJSONObject(i);
            if (in(m, user, folder)) {
                String body = m.optString("body");
                rows.put(obj("id", m.optString("id"), folder.equals("inbox") ? "message_from" : "receiver",
                        name(s, m.optInt(folder.equals("inbox") ? "from_id" : "to_id")), "message_subject", m.optString("subject"),
                        "message", body.length() > 60 ? body.substring(0, 60) + "..." : body, "message_details", body,
                        "message_type", m.optString("message_type", "Email"), "created_at", m.optString("time")));
            }
        }
        return ok("Messages", "total_messages", rows.length(), "messages", rows);
    }

    /**
     * To the admin (totype "1") or to applicants of one of the employer's jobs (totype "2": the jobseekerIds sent, else
     * the selected_option group); status "1" sends, else saves a draft. One row per receiver.
     */
    private static Object compose(Store s, BackendServer.Req req) {
        boolean draft = !"1".equals(req.field("status").trim()), sms = "2".equals(req.field("message_type").trim());
        if (req.field("message").trim().isEmpty()) {
            return invalid("message", "The message field is required.");
        }
        if (!sms && req.field("subject").trim().isEmpty()) {
            return invalid("subject", "The subject field is required.");
        }
        List<Integer> to = new ArrayList<>();
        JSONObject job = null;
        if ("2".equals(req.field("totype").trim())) {
            job = own(s, "jobs", req.field("job_id"), req.user);
            List<String> picked = ids(req.field("jobseekerIds"));
            String group = req.field("selected_option").trim();
            for (JSONObject a : job == null ? new ArrayList<JSONObject>() : applications(s, job.optInt("id"))) {
                if (picked.isEmpty() ? group.equals("all") || group.equals(a.optString("status")) : picked.contains(a.optString("user_id"))) {
                    to.add(a.optInt("user_id"));
                }
            }
            if (to.isEmpty()) {
                return invalid("jobseekerIds", "Select applicant");
            }
        } else {
            to.add(0);
        }
        String time = Store.now();
        for (int id : to) {
            s.add("messages", obj("from_id", req.user.optInt("id"), "to_id", id, "title", job == null ? "" : job.optString("title"),
                    "subject", req.field("subject"), "body", req.field("message"), "message_type", sms ? "SMS" : "Email",
                    "draft", draft, "time", time));
        }
        return Store.status(200, draft ? "Message saved as draft" : "Message sent successfully");
    }

    /** message_ids "12, 15": inbox and sent hide the employer's side, drafts go. */
    private static Object deleteMessages(Store s, BackendServer.Req req, String folder) {
        int deleted = 0;
        for (String id : ids(req.field("message_ids"))) {
            JSONObject m = s.find("messages", "id", id);
            if (m != null && in(m, req.user, folder)) {
                if (folder.equals("draft")) {
                    s.remove("messages", "id", m.optInt("id"));
                } else {
                    put(m, folder.equals("inbox") ? "to_deleted" : "from_deleted", true);
                }
                deleted++;
            }
        }
        return deleted == 0 ? invalid("message_ids", "Select messages to delete") : Store.status(200, deleted + " message(s) deleted");
    }
}
