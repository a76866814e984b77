/*
 * Backend stand-in: the calls for the job seeker's dashboard, applications, saved jobs and employers, CV, cover letters and messages.
 * A CV is one "resumes" row: {user_id, created, updated_on, Profile {...}, CareerInformation {...}, EducationInformation [...],
 * EmploymentInformation [...], LanguageInformation [...], CertificationInformation [...], category_skill_ids [...],
 * industry_skill_ids [...], resume_file {...}}, the sections keyed as jobseekerResumeView answers them.
 */
package com.torsavio.nrbjobs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import static com.torsavio.nrbjobs.server.Store.dict;
import static com.torsavio.nrbjobs.server.Store.in;
import static com.torsavio.nrbjobs.server.Store.invalid;
import static com.torsavio.nrbjobs.server.Store.keys;
import static com.torsavio.nrbjobs.server.Store.mine;
import static com.torsavio.nrbjobs.server.Store.months;
import static com.torsavio.nrbjobs.server.Store.now;
import static com.torsavio.nrbjobs.server.Store.obj;
import static com.torsavio.nrbjobs.server.Store.ok;
import static com.torsavio.nrbjobs.server.Store.put;
import static com.torsavio.nrbjobs.server.Store.today;

final class SeekerApi {

    private static final String[] SECTIONS = {"EducationInformation", "EmploymentInformation", "LanguageInformation",
            "CertificationInformation"};

    private SeekerApi() {
    }

    static void register(BackendServer server) {
        final Store s = server.store;
        server.signedIn("/jobseekerDashboard", req -> dashboard(s, req));
        server.signedIn("/profileCompleteness.json", req -> completeness(s, req));
        server.signedIn("/applyOnline.json", req -> apply(s, req));
        server.signedIn("/jobseekerAppliedJobs", req -> ok("Applied jobs", "jobsInfo", appliedJobs(s, req, null, null)));
        server.signedIn("/jobseekerShortListed", req -> ok("Short listed jobs", "shortListed",
                appliedJobs(s, req, "shortlisted interview final", "sortlisted_on")));
        server.signedIn("/jobseekerTotalLiveJobs", req -> ok("Live jobs", "liveJobs", liveJobs(s, req)));
        server.signedIn("/jobseekerResumeEmailed", req -> ok("Resume emailed", "resumeEmailed",
                new JSONArray(mine(s, "resume_emails", "user_id", req.user))));
        server.signedIn("/jobseekerResumeViewed", req -> ok("Resume viewed", "employerViewed", viewed(s, req)));
        server.signedIn("/jobseekerSaveJob.json", req -> save(s, req, "saved_jobs", "job_id", req.intField("job_post_info_id"), "Job"));
        server.signedIn("/jobseekersaveEmployer.json", req -> save(s, req, "saved_employers", "employer_id",
                req.intField("emp_id"), "Employer"));
        server.signedIn("/jobseekerSavedJobs.json", req -> ok("Saved jobs", "savedJobs", savedJobs(s, req)));
        server.signedIn("/jobseekersavedEmployers", req -> ok("Saved employers", "savedEmployer", savedEmployers(s, req)));

        server.signedIn("/jobseekerCoverLetterList", req -> {
            JSONObject letters = new JSONObject();
            for (JSONObject c : mine(s, "cover_letters", "user_id", req.user)) {
                put(letters, c.optString("id"), c.optString("title"));
            }
            return ok("Cover letters", "CoverLetters", letters);
        });
        server.signedIn("/showCoverLetter", req -> ok("Cover letters", "CoverLetters",
                new JSONArray(mine(s, "cover_letters", "user_id", req.user))));
        server.signedIn("/createCoverLetter.json", req -> coverLetter(s, req, 0));
        server.signedIn("/updateCoverLetter.json", req -> coverLetter(s, req, req.intField("cover_letter_id")));
        server.signedIn("/deleteCoverLetter.json", req -> {
            JSONObject c = owned(s, "cover_letters", req.intField("id"), req.user);
            if (c == null) {
                return invalid("id", "Cover letter not found");
            }
            s.remove("cover_letters", "id", c.optInt("id"));
            return ok("Cover letter deleted");
        });

        server.signedIn("/jobseekerResumeView", req -> resumeView(s, req, req.user));
        server.signedIn("/jobseekerResumeViewByJobseekerID.json", req -> {
            JSONObject seeker = s.find("users", "id", req.field("jobseeker_id").trim());
            if (seeker == null) {
                return Store.status(404, "Job seeker not found");
            }
            if (req.user.optInt("role_id") == 6 && !viewedToday(s, req.user, seeker)) {
                s.add("resume_views", obj("jobseeker_id", seeker.optInt("id"), "employer_id", req.user.optInt("id"),
                        "viewed_on", today()));
            }
            return resumeView(s, req, seeker);
        });
        server.signedIn("/resumeFormData", req -> ok("Resume form data", formData(s)));
        server.signedIn("/searchFromEducationData", req -> educationData(s, req.field("level")));
        server.signedIn("/jobseekerImageUpload.json", req -> {
            if (req.field("image_data").isEmpty()) {
                return put2(Store.status(400, "Image is required"), "errors", obj("image_name", "", "image_extension", "",
                        "image_data", "Choose an image"));
            }
            // kept as an "images" row, which PublicApi serves under /images/<name>
            JSONObject photo = s.add("images", obj("data", req.field("image_data")));
            put(photo, "name", "photo-" + photo.optInt("id") + "." + req.field("image_extension").replace(".", ""));
            put(req.user, "image", photo.optString("name"));
            touch(s, resume(s, req.user));
            return ok("Image uploaded successfully", "jobseekerImgUrl", PublicApi.image(req, photo.optString("name")));
        });
        server.signedIn("/jobseekerResumeUpload.json", req -> {
            if (req.field("resume_data").isEmpty()) {
                return invalid("resume_data", "Choose a resume file");
            }
            String url = file(req.user, "resume", req.field("resume_extension"), req.field("resume_data"));
            put(touch(s, resume(s, req.user)), "resume_file", obj("name", req.field("resume_name"), "url", url));
            return ok("Resume uploaded successfully", "resume_url", url);
        });
        server.signedIn("/jobseekerResumeDownload.json", req -> {
            JSONObject file = resume(s, req.user).optJSONObject("resume_file");
            return file == null ? invalid("type", "No resume uploaded") : ok("Resume", "resume_url", file.optString("url"));
        });

        server.signedIn("/updatePersonalInformation.json", req -> personal(s, req));
        server.signedIn("/updateCareerInformation.json", req -> {
            if (req.field("objective").trim().isEmpty()) {
                return invalid("objective", "The objective field is required.");
            }
            JSONObject career = fields(req, "objective", "career_summery", "career_level", "notice_period", "employment_type",
                    "present_salary", "expected_salary");
            put(career, "job_role", "");
            put(touch(s, resume(s, req.user)), "CareerInformation", career);
            return ok("Career information saved");
        });
        BackendServer.Api education = req -> {
            if (req.field("level_of_education").isEmpty()) {
                return invalid("level_of_education", "The level of education field is required.");
            }
            JSONObject e = fields(req, "level_of_education", "education_level_degree_id", "subject_id", "institute_id",
                    "duration", "resulttype", "resultoutof", "result");
            put(e, "passing_year", req.field("date_attendedfrom"));
            Object answer = entry(s, req, "EducationInformation", e, "Education information");
            put(req.user, "jobseeker_educations", resume(s, req.user).optJSONArray("EducationInformation").length());
            return answer;
        };
        server.signedIn("/addEducationInformation.json", education);
        server.signedIn("/updateEducationInformation.json", education);
        BackendServer.Api employment = req -> {
            if (req.field("company_name").trim().isEmpty() || req.field("position_designation").trim().isEmpty()) {
                return invalid("company_name", "Company name and designation are required.");
            }
            JSONObject e = fields(req, "position_designation", "company_name", "department", "area_of_experience",
                    "company_address", "industry_id");
            put(e, "job_responsibilities", req.field("description_responsibilities"));
            put(e, "job_duration_form", req.field("durationfrom"));
            put(e, "job_duration_to", req.field("durationto"));
            put(e, "achievement", "");
            return entry(s, req, "EmploymentInformation", e, "Employment information");
        };
        server.signedIn("/addEmploymentInformation.json", employment);
        server.signedIn("/updateEmploymentInformation.json", employment);
        BackendServer.Api language = req -> {
            String name = dict(s, "languages").optString(req.field("language_id"));
            if (name.isEmpty()) {
                return invalid("language_id", "Choose a language.");
            }
            JSONObject l = fields(req, "language_id", "reading", "writing", "speaking");
            put(l, "language_name", name);
            return entry(s, req, "LanguageInformation", l, "Language information");
        };
        server.signedIn("/addLanguageInformation.json", language);
        server.signedIn("/updateLanguageInformation.json", language);
        BackendServer.Api certification = req -> {
            if (req.field("certification_name").trim().isEmpty()) {
                return invalid("certification_name", "The certification name field is required.");
            }
            JSONObject c = fields(req, "certification_name", "certification_summary", "duration", "location");
            put(c, "certification_from", req.field("institution_name"));
            put(c, "certification_received_date", req.field("date_of_reciept"));
            return entry(s, req, "CertificationInformation", c, "Certification information");
        };
        server.signedIn("/addCertificationInformation.json", certification);
        server.signedIn("/updateCertificationInformation.json", certification);
        server.signedIn("/addSkillsInformation.json", req -> {
            JSONObject cv = touch(s, resume(s, req.user));
            put(cv, "category_skill_ids", ids(req.field("categories")));
            put(cv, "industry_skill_ids", ids(req.field("industries")));
            return ok("Skills saved");
        });

        server.signedIn("/jobseekerInboxMessageList", req -> ok("Inbox", "JobseekerInboxMessages", messages(s, req.user, "inbox")));
        server.signedIn("/jobseekerSentMessageList", req -> ok("Sent", "JobseekerSendMessages", messages(s, req.user, "sent")));
        server.signedIn("/jobseekerDraftMessageList", req -> ok("Drafts", "JobseekerDraftMessages", messages(s, req.user, "draft")));
        server.signedIn("/jobseekerComposeMessage.json", req -> {
            if (req.field("email_subject").trim().isEmpty()) {
                return invalid("email_subject", "The subject field is required.");
            }
            boolean draft = "Draft".equalsIgnoreCase(req.field("msg_status"));
            s.add("messages", obj("from_id", req.user.optInt("id"), "to_id", 0, "title", "", "subject",
                    req.field("email_subject"), "body", req.field("email_text"), "draft", draft, "time", now()));
            return ok(draft ? "Message saved as draft" : "Message sent");
        });
        server.signedIn("/jobseekerDeleteInboxMessage.json", req -> deleteMessages(s, req, "inbox"));
        server.signedIn("/jobseekerDeleteSentMessage.json", req -> deleteMessages(s, req, "sent"));
        server.signedIn("/jobseekerDeleteDraftMessage.json", req -> deleteMessages(s, req, "draft"));

        server.open("/helpVideo", req -> ok("Help videos", "YoutubeVideos", s.list("help_videos")));
    }

    // ------------------------------------------------------------------ shapes

    private static JSONObject put2(JSONObject o, String key, Object value) {
        put(o, key, value);
        return o;
    }

    /** The row with the id if it belongs to the user, else null. */
    private static JSONObject owned(Store s, String name, int id, JSONObject user) {
        JSONObject row = s.find(name, "id", id);
        return row != null && row.optInt("user_id") == user.optInt("id") ? row : null;
    }

    /** The request's fields of these names, as sent. */
    private static JSONObject fields(BackendServer.Req req, String... names) {
        JSONObject o = new JSONObject();
        for (String name : names) {
            put(o, name, req.field(name));
        }
        return o;
    }

    // ------------------------------------------------------------------ jobs

    /** A job as the job seeker's lists read it (DetailsJobDescriptionModel keys). */
    private static JSONObject job(Store s, JSONObject job, BackendServer.Req req) {
        JSONObject user = req.user;
        JSONObject emp = s.find("users", "id", job.optInt("employer_id"));
        emp = emp == null ? new JSONObject() : emp;
        JSONObject industry = s.find("industries", "id", job.optInt("industry_id"));
        JSONObject app = application(s, user, job.optInt("id"));
        int applicants = 0;
        for (int i = 0; i < s.list("applications").length(); i++) {
            applicants += s.list("applications").optJSONObject(i).optInt("job_id") == job.optInt("id") ? 1 : 0;
        }
        return obj("job_id", job.optInt("id"), "employer_id", job.optInt("employer_id"), "company_logo", PublicApi.image(req, emp.optString("image")),
                "job_title", job.optString("title"), "company_name", job.optString("company_name"),
                "applied_on", app == null ? "" : app.optString("applied_on"), "is_applied", app != null,
                "job_experience_year_from", job.optString("experience_from"), "job_experience_year_to", job.optString("experience_to"),
                "work_location_division", job.optString("location"), "application_deadline", job.optString("deadline"),
                "posted_on", job.optString("posted_on"), "read_status", String.valueOf(applicants),
                "job_descriptions", job.optString("description"), "experience_requirements", job.optString("experience_requirements"),
                "job_requirements", job.optString("requirements"), "job_industry_title", industry == null ? "" : industry.optString("name"),
                "show_company_address", "1", "gender", job.optString("gender"), "show_alternative_name_checkbox", "",
                "apply_instruction_coverletter", job.optString("apply_instruction_coverletter", "0"),
                "contact", obj("address", emp.optString("company_address")),
                "company", obj("company_description", emp.optString("company_description")));
    }

    private static JSONObject application(Store s, JSONObject user, int jobId) {
        for (JSONObject a : mine(s, "applications", "user_id", user)) {
            if (a.optInt("job_id") == jobId) {
                return a;
            }
        }
        return null;
    }

    private static boolean live(JSONObject job) {
        return "active".equals(job.optString("status")) && job.optString("deadline").compareTo(today()) >= 0;
    }

    /** The user's applications as jobs; with statuses, only those, dated under dateKey. */
    private static JSONArray appliedJobs(Store s, BackendServer.Req req, String statuses, String dateKey) {
        JSONObject user = req.user;
        JSONArray rows = new JSONArray();
        for (JSONObject a : mine(s, "applications", "user_id", user)) {
            JSONObject j = s.find("jobs", "id", a.optInt("job_id"));
            if (j != null && (statuses == null || statuses.contains(a.optString("status", "-")))) {
                JSONObject row = job(s, j, req);
                if (dateKey != null) {
                    put(row, dateKey, a.optString("shortlisted_on", a.optString("applied_on")));
                }
                rows.put(row);
            }
        }
        return rows;
    }

    private static JSONArray liveJobs(Store s, BackendServer.Req req) {
        JSONObject user = req.user;
        JSONArray rows = new JSONArray();
        for (int i = 0; i < s.list("jobs").length(); i++) {
            if (live(s.list("jobs").optJSONObject(i))) {
                rows.put(job(s, s.list("jobs").optJSONObject(i), req));
            }
        }
        return rows;
    }

    /** Each employer's view of the CV, with the employer's job this seeker applied to (else its last published job). */
    private static JSONArray viewed(Store s, BackendServer.Req req) {
        JSONObject user = req.user;
        JSONArray rows = new JSONArray();
        for (JSONObject v : mine(s, "resume_views", "jobseeker_id", user)) {
            JSONObject pick = null;
            for (int i = 0; i < s.list("jobs").length(); i++) {
                JSONObject j = s.list("jobs").optJSONObject(i);
                if (j.optInt("employer_id") == v.optInt("employer_id") && "active expired".contains(j.optString("status", "-"))
                        && (pick == null || application(s, user, pick.optInt("id")) == null)) {
                    pick = j;
                }
            }
            if (pick != null) {
                rows.put(put2(job(s, pick, req), "viewed_on", v.optString("viewed_on")));
            }
        }
        return rows;
    }

    private static boolean viewedToday(Store s, JSONObject employer, JSONObject seeker) {
        for (JSONObject v : mine(s, "resume_views", "jobseeker_id", seeker)) {
            if (v.optInt("employer_id") == employer.optInt("id") && today().equals(v.optString("viewed_on"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray savedJobs(Store s, BackendServer.Req req) {
        JSONObject user = req.user;
        JSONArray rows = new JSONArray();
        for (JSONObject saved : mine(s, "saved_jobs", "user_id", user)) {
            JSONObject j = s.find("jobs", "id", saved.optInt("job_id"));
            if (j != null) {
                rows.put(job(s, j, req));
            }
        }
        return rows;
    }

    private static JSONArray savedEmployers(Store s, BackendServer.Req req) {
        JSONObject user = req.user;
        JSONArray rows = new JSONArray();
        for (JSONObject saved : mine(s, "saved_employers", "user_id", user)) {
            JSONObject e = s.find("users", "id", saved.optInt("employer_id"));
            if (e != null) {
                rows.put(obj("id", saved.optInt("id"), "employer_id", e.optInt("id"), "logo", PublicApi.image(req, e.optString("image")),
                        "company_name", e.optString("company_name"), "company_website", e.optString("company_website"),
                        "address", e.optString("company_address")));
            }
        }
        return rows;
    }

    /** is_saved "true" saves the job or employer once; any other value unsaves it. */
    private static Object save(Store s, BackendServer.Req req, String list, String key, int id, String what) {
        if (s.find(key.equals("job_id") ? "jobs" : "users", "id", id) == null) {
            return invalid(key, what + " not found");
        }
        JSONObject row = null;
        for (JSONObject r : mine(s, list, "user_id", req.user)) {
            row = r.optInt(key) == id ? r : row;
        }
        if (!"true".equalsIgnoreCase(req.field("is_saved").trim())) {
            if (row != null) {
                s.remove(list, "id", row.optInt("id"));
            }
            return ok(what + " removed from saved list");
        }
        if (row != null) {
            return invalid(key, what + " is already saved");
        }
        s.add(list, obj("user_id", req.user.optInt("id"), key, id, "job_id", req.intField("job_post_info_id")));
        return ok(what + " saved successfully");
    }

    private static Object apply(Store s, BackendServer.Req req) {
        JSONObject j = s.find("jobs", "id", req.intField("job_id"));
        String error = j == null || !live(j) ? "This job is not open for applications."
                : application(s, req.user, j.optInt("id")) != null ? "You have already applied for this job."
                : req.intField("salary_expectation") <= 0 ? "Enter expected salary" : null;
        if (error != null) {
            return put2(Store.status(400, error), "errors", new JSONArray().put(error));
        }
        s.add("applications", obj("job_id", j.optInt("id"), "user_id", req.user.optInt("id"),
                "expected_salary", req.intField("salary_expectation"), "cover_letter_id", req.intField("cover_letter_id"),
                "status", "applied", "applied_on", today()));
        return ok("You have successfully applied for this job");
    }

    // ------------------------------------------------------------------ dashboard

    private static Object dashboard(Store s, BackendServer.Req req) {
        JSONObject user = req.user;
        return ok("Dashboard", "activitiesData", obj("totalAppliedJobs", mine(s, "applications", "user_id", user).size(),
                "totalResumeEmailed", mine(s, "resume_emails", "user_id", user).size(),
                "totalResumeViewed", viewed(s, req).length(),
                "totalShortListed", appliedJobs(s, req, "shortlisted interview final", null).length(),
                "totalSavedJobs", savedJobs(s, req).length(), "totalSavedEmployers", savedEmployers(s, req).length()));
    }

    /** The share of the eight CV parts that are filled: profile, career, four lists, skills, photo. */
    private static Object completeness(Store s, BackendServer.Req req) {
        JSONObject user = req.intField("jobseeker_id") > 0 ? s.find("users", "id", req.intField("jobseeker_id")) : null;
        user = user == null ? req.user : user;
        JSONObject cv = resume(s, user);
        int filled = (cv.has("Profile") ? 1 : 0) + (cv.has("CareerInformation") ? 1 : 0) + (user.optString("image").isEmpty() ? 0 : 1)
                + (cv.optString("category_skill_ids", "[]").length() + cv.optString("industry_skill_ids", "[]").length() > 4 ? 1 : 0);
        for (String section : SECTIONS) {
            filled += cv.optString(section, "[]").length() > 2 ? 1 : 0;
        }
        return ok("Profile completeness", "profileCompleteness", Math.round(filled * 100f / 8));
    }

    // ------------------------------------------------------------------ CV

    /** The user's CV row, or a new empty one that touch stores. */
    private static JSONObject resume(Store s, JSONObject user) {
        JSONObject cv = s.find("resumes", "user_id", user.optInt("id"));
        return cv != null ? cv : obj("user_id", user.optInt("id"), "created", now(), "updated_on", now());
    }

    /** Marks the CV changed, storing it if it is new. */
    private static JSONObject touch(Store s, JSONObject cv) {
        if (s.find("resumes", "user_id", cv.optInt("user_id")) == null) {
            s.list("resumes").put(cv);
        }
        return put2(cv, "updated_on", now());
    }

    /** The profile that registration gave a job seeker who hasn't edited it yet. */
    private static JSONObject registeredProfile(JSONObject user) {
        JSONObject p = obj("id", user.optInt("id"), "firstname", user.optString("first_name"), "lastname", user.optString("last_name"),
                "mobile_no", user.optString("mobile"), "mobile_country_code", user.optString("mobile_country_code"),
                "gender", user.optString("gender"), "job_category_id", user.optString("job_category_id"));
        for (String key : new String[]{"fathername", "mothername", "date_of_birth", "marital_status", "phone", "mobile_country",
                "nid", "nationality", "permanent_country_key", "permanent_country"}) {
            put(p, key, user.optString(key));
        }
        return p;
    }

    private static JSONObject resumeView(Store s, BackendServer.Req req, JSONObject user) {
        JSONObject cv = resume(s, user);
        JSONObject view = obj("PersonalInformation", obj("id", user.optInt("id"), "email", user.optString("email"),
                "resume_created", cv.optString("created"), "resume_updated_on", cv.optString("updated_on"),
                "image_name", PublicApi.picture(req, user.optString("image"))),
                "Profile", cv.has("Profile") ? cv.optJSONObject("Profile") : registeredProfile(user),
                "CareerInformation", cv.has("CareerInformation") ? cv.optJSONObject("CareerInformation") : new JSONObject(),
                "TrainingInformation", new JSONArray(),
                "CategorySkillsInformation", skills(cv, "category_skill_ids", dict(s, "categorySkills")),
                "IndustrySkillsInformation", skills(cv, "industry_skill_ids", dict(s, "IndustrySkills")));
        int months = 0;
        for (String section : SECTIONS) {
            JSONArray list = cv.has(section) ? cv.optJSONArray(section) : new JSONArray();
            put(view, section, list);
            for (int i = 0; section.startsWith("Employment") && i < list.length(); i++) {
                months += months(list.optJSONObject(i));
                put(list.optJSONObject(i), "job_duration", duration(months(list.optJSONObject(i))));
            }
        }
        put(view, "TotalExperience", duration(months));
        return ok("Resume", "JobseekerResume", view);
    }

    private static JSONArray skills(JSONObject cv, String key, JSONObject names) {
        JSONArray rows = new JSONArray();
        JSONArray ids = cv.optJSONArray(key);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (names.has(ids.optString(i))) {
                rows.put(obj("skills", names.optString(ids.optString(i))));
            }
        }
        return rows;
    }

    private static JSONArray ids(String text) {
        JSONArray ids = new JSONArray();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.put(id.trim());
            }
        }
        return ids;
    }

    private static String duration(int months) {
        return months / 12 + " Years " + months % 12 + " Months";
    }

    /** Adds the entry to the CV section (no "id" sent) or replaces the one with the sent "id". */
    private static Object entry(Store s, BackendServer.Req req, String section, JSONObject e, String what) throws Exception {
        JSONObject cv = touch(s, resume(s, req.user));
        JSONArray list = cv.optJSONArray(section);
        if (list == null) {
            put(cv, section, list = new JSONArray());
        }
        int id = req.intField("id"), max = 0;
        for (int i = 0; i < list.length(); i++) {
            if (id > 0 && list.optJSONObject(i).optInt("id") == id) {
                put(e, "id", id);
                list.put(i, e);
                return ok(what + " updated successfully");
            }
            max = Math.max(max, list.optJSONObject(i).optInt("id"));
        }
        if (id > 0) {
            return invalid("id", what + " not found");
        }
        put(e, "id", max + 1);
        list.put(e);
        return ok(what + " added successfully");
    }

    private static Object personal(Store s, BackendServer.Req req) {
        if (req.field("firstname").trim().isEmpty()) {
            return invalid("firstname", "The first name field is required.");
        }
        JSONObject p = fields(req, "firstname", "lastname", "phone", "mobile_no", "mobile_country", "mobile_country_code",
                "date_of_birth", "gender", "nationality", "nid", "fathername", "mothername", "marital_status", "job_category_id");
        String country = req.field("permanent_country");
        put(p, "permanent_country_key", country);
        put(p, "permanent_country", PublicApi.names(s, "countries", null).optString(country));
        put(p, "id", req.user.optInt("id"));
        put(touch(s, resume(s, req.user)), "Profile", p);
        String[] userKeys = {"first_name", "last_name", "gender", "date_of_birth", "mobile", "job_category_id"};
        String[] sent = {"firstname", "lastname", "gender", "date_of_birth", "mobile_no", "job_category_id"};
        for (int i = 0; i < sent.length; i++) {
            put(req.user, userKeys[i], req.field(sent[i]));
        }
        return ok("Personal information saved");
    }

    /** Writes the base64 file (an uploaded resume) to a temporary file and gives its file: URL. */
    private static String file(JSONObject user, String kind, String extension, String base64) throws Exception {
        File f = File.createTempFile("nrbjobs-" + kind + "-" + user.optInt("id") + "-", "." + extension.replace(".", ""));
        f.deleteOnExit();
        Files.write(f.toPath(), Base64.getMimeDecoder().decode(base64));
        return f.toURI().toString();
    }

    /** The CV form's drop-down lists, as MyNRBJobSeekerEmpResumeActivity parses resumeFormDataForEmployer. */
    static JSONObject formData(Store s) {
        JSONObject data = obj("categories", PublicApi.names(s, "categories", null), "industries", PublicApi.names(s, "industries", null),
                "countries", PublicApi.names(s, "countries", null), "jobtypes", s.db.opt("job_types"),
                "jobLevels", s.db.opt("job_levels"));
        for (String key : new String[]{"languages", "educationLevels", "educationLevelDegrees", "educationLevelSubjects",
                "institutes", "nationalities", "IndustrySkills", "categorySkills", "result"}) {
            put(data, key, dict(s, key));
        }
        return data;
    }

    /** Degrees, subjects and institutes of one education level (institute groups as the education screen picks them). */
    private static Object educationData(Store s, String level) {
        String groups = level.matches("[1-4]") ? "4" : level.equals("5") ? "5" : level.matches("[6-8]") ? "123" : "";
        JSONObject institutes = new JSONObject();
        for (char g : groups.toCharArray()) {
            JSONObject group = dict(s, "institutes").optJSONObject(String.valueOf(g));
            for (String id : group == null ? new ArrayList<String>() : keys(group)) {
                put(institutes, id, group.optString(id));
            }
        }
        JSONObject degrees = dict(s, "educationLevelDegrees").optJSONObject(level);
        JSONObject subjects = dict(s, "educationLevelSubjects").optJSONObject(level);
        return ok("Education data", "degrees", degrees == null ? new JSONObject() : degrees,
                "institutes", institutes, "subjects", subjects == null ? new JSONObject() : subjects);
    }

    // ------------------------------------------------------------------ cover letters and messages

    private static Object coverLetter(Store s, BackendServer.Req req, int id) {
        if (req.field("title").trim().isEmpty()) {
            return invalid("title", "The title field is required.");
        }
        if (id == 0) {
            s.add("cover_letters", obj("user_id", req.user.optInt("id"), "title", req.field("title"),
                    "coverletter", req.field("coverletter")));
            return ok("Cover letter created");
        }
        JSONObject c = owned(s, "cover_letters", id, req.user);
        if (c == null) {
            return invalid("cover_letter_id", "Cover letter not found");
        }
        put(c, "title", req.field("title"));
        put(c, "coverletter", req.field("coverletter"));
        return ok("Cover letter updated");
    }

    private static JSONArray messages(Store s, JSONObject user, String folder) {
        JSONArray rows = new JSONArray();
        JSONArray all = s.list("messages");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject m = all.optJSONObject(i);
            if (!in(m, user, folder)) {
                continue;
            }
            JSONObject other = s.find("users", "id", m.optInt(folder.equals("inbox") ? "from_id" : "to_id"));
            String name = other == null ? "NRB Jobs" : other.optInt("role_id") == 6 ? other.optString("company_name")
                    : other.optString("first_name") + " " + other.optString("last_name");
            String type = other == null ? "Admin" : other.optInt("role_id") == 6 ? "Employer" : "Job Seeker";
            String body = m.optString("body"), shortBody = body.length() > 60 ? body.substring(0, 60) + "..." : body;
            rows.put(folder.equals("inbox")
                    ? obj("messageid", m.optString("id"), "company_name", name, "email_subject", m.optString("subject"),
                    "email_body_short", shortBody, "email_body", body, "message_type", type, "message_received_at", m.optString("time"))
                    : obj("messageid", m.optString("id"), "to", name, "subject", m.optString("subject"), "body_short", shortBody,
                    "body", body, "message_type", type, "time", m.optString("time")));
        }
        return rows;
    }

    /** message_ids "12, 15": inbox and sent hide the user's side, drafts go. */
    private static Object deleteMessages(Store s, BackendServer.Req req, String folder) {
        int deleted = 0;
        for (String id : req.field("message_ids").split(",")) {
            JSONObject m = s.find("messages", "id", id.trim());
            if (m != null && in(m, req.user, folder)) {
                if (folder.equals("draft")) {
                    s.remove("messages", "id", m.optInt("id"));
                } else {
                    put(m, folder.equals("inbox") ? "to_deleted" : "from_deleted", true);
                }
                deleted++;
            }
        }
        return deleted == 0 ? invalid("message_ids", "Select messages to delete") : ok(deleted + " message(s) deleted");
    }
}
