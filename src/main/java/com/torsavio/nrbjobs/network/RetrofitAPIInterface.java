/*
 * Declares the remote service's HTTP endpoints as Retrofit methods; Retrofit's create turns the
 * interface into a proxy whose methods build a Call that sends the request only when executed or
 * enqueued. All methods except the streaming download take the same leading headers (API key,
 * device platform, device id, device token and Accept-Language), and signed-in operations add an
 * Authorization header whose string is sent exactly as given. Request data travels as form fields.
 * Most methods return the raw ResponseBody for the caller to parse and close, while login,
 * package, invoice summary and payment-credential calls return model objects decoded by the
 * converter configured on the Retrofit instance.
 */
package com.torsavio.nrbjobs.network;

import com.torsavio.nrbjobs.models.login.LoginResponse;
import com.torsavio.nrbjobs.models.servicepackages.Example;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every path here starts with a slash, so Retrofit resolves it against the host root of the base
 * URL and drops any path segment the base URL carries. Each returned Call can run once only; a
 * retry needs call.clone(). Headers are bound by position, and any header argument passed as null
 * is left out of the request rather than sent empty.
 */
public interface RetrofitAPIInterface {

    // get data
    @POST("/getVersionInfo.json")
    Call<ResponseBody> getVersionInfo(@Header("X-API-KEY") String key,
                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                      @Header("X-DEVICE-ID") String deviceId,
                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                      @Header("Accept-Language") String language);


    @POST("/homePageStatistics.json")
    Call<ResponseBody> homePageStatistics(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Accept-Language") String language);

    /**
     * Same empty-body POST shape as the statistics call. The raw ResponseBody returned must be
     * read or closed by the caller, otherwise the underlying OkHttp connection is not released
     * back to the pool.
     */
    @POST("/getMobileCountries.json")
    Call<ResponseBody> getMobileCountries(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Accept-Language") String language);

    // general request
    @FormUrlEncoded
    @POST("/jobSearch")
    Call<ResponseBody> jobSearch(@Header("X-API-KEY") String key,
                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                 @Header("X-DEVICE-ID") String deviceId,
                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                 @Header("Accept-Language") String language,
                                 @Field("keyword") String keywords,
                                 @Field("gender") String gender,
                                 @Field("job_level") String jobLevel,
                                 @Field("job_type") String jobType,
                                 @Field("country_id") String countryId,
                                 @Field("section_id") String sectionId,
                                 @Field("category_id") String categoryId,
                                 @Field("industry_id") String industryId);

    /**
     * Sends the same filter fields as jobSearch plus an Authorization header. A null filter
     * argument is omitted from the form, while an empty string is still sent, for example keyword=
     * with no value, so callers choose between the two deliberately.
     */
    @FormUrlEncoded
    @POST("/jobSearchWithLogin.json")
    Call<ResponseBody> jobSearchWithLogin(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language,
                                          @Field("keyword") String keywords,
                                          @Field("gender") String gender,
                                          @Field("job_level") String jobLevel,
                                          @Field("job_type") String jobType,
                                          @Field("country_id") String countryId,
                                          @Field("section_id") String sectionId,
                                          @Field("category_id") String categoryId,
                                          @Field("industry_id") String industryId);
    // ------------------------------- coverletter -------------------------------------------

    @FormUrlEncoded
    @POST("/createCoverLetter.json")
    Call<ResponseBody> createCoverLetter(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language,
                                         @Field("title") String title,
                                         @Field("coverletter") String coverletter);

    /**
     * Sends an empty-body POST with credentials only. Unlike most paths in this group this one has
     * no .json suffix; Retrofit uses the path literally, so any suffix change must match the
     * server route exactly.
     */
    @POST("/jobseekerCoverLetterList")
    Call<ResponseBody> jobseekerCoverLetterList(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Authorization") String authorization,
                                                @Header("Accept-Language") String language);

    /**
     * Form-encoded update carrying title, letter text and the id. Because cover_letter_id is a
     * primitive int it is always sent, so an unset id goes out as the string 0 rather than being
     * left out.
     */
    @FormUrlEncoded
    @POST("/updateCoverLetter.json")
    Call<ResponseBody> updateCoverLetter(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language,
                                         @Field("title") String title,
                                         @Field("coverletter") String coverletter,
                                         @Field("cover_letter_id") int coverletterId);

    /**
     * Deletes by a form field named id, not cover_letter_id as in the update call above; callers
     * must pass the same numeric id, which is written into the body as decimal text.
     */
    @FormUrlEncoded
    @POST("/deleteCoverLetter.json")
    Call<ResponseBody> deleteCoverLetter(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language,
                                         @Field("id") int id);


    // -----------------------------------------job-------------------------------------------------------

    @FormUrlEncoded
    @POST("/getJobByCategoryId")
    Call<ResponseBody> getJobByCategoryId(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Accept-Language") String language,
                                          @Field("category_id") String categoryId);


    /**
     * Public lookup without an Authorization header; industry_id is a String here, so a null
     * argument drops the field entirely, whereas the employment methods below send industry_id as
     * a primitive int that is always present.
     */
    @FormUrlEncoded
    @POST("/getJobByIndustryId")
    Call<ResponseBody> getJobByIndustryId(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Accept-Language") String language,
                                          @Field("industry_id") String industryId);


    /**
     * Empty-body POST without Authorization; returns the raw body unparsed, leaving the JSON
     * structure to whichever caller reads it.
     */
    @POST("/getCategoryIndustryLists")
    Call<ResponseBody> getCategoryIndustryLists(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Accept-Language") String language);


    // --------------------------------picture upload -----------------------------------------------

    @FormUrlEncoded
    @POST("/jobseekerImageUpload.json")
    Call<ResponseBody> jobseekerImageUpload(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language,
                                            @Field("image_extension") String image_extension,
                                            @Field("image_name") String image_name,
                                            @Field("image_data") String image_data);


    // -----------------------------------------resume-----------------------------------------------------------


    @POST("/profileCompleteness.json")
    @FormUrlEncoded
    Call<ResponseBody> profileCompleteness(@Header("X-API-KEY") String key,
                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                           @Header("Accept-Language") String language,
                                           @Header("Authorization") String authorization,
                                           @Field("jobseeker_id") int jobseeker_id);

    /**
     * The text fields are skipped when null, but present_salary and expected_salary are primitive
     * ints and are always sent, so a value of 0 reaches the server as 0 and is indistinguishable
     * from a real zero salary.
     */
    @FormUrlEncoded
    @POST("/updateCareerInformation.json")
    Call<ResponseBody> updateCareerInformation(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language,
                                               @Field("objective") String objective,
                                               @Field("career_summery") String career_summery,
                                               @Field("career_level") String career_level,
                                               @Field("notice_period") String notice_period,
                                               @Field("employment_type") String employment_type,
                                               @Field("present_salary") int present_salary,
                                               @Field("expected_salary") int expected_salary);

    /**
     * Every text argument is a String in a long positional list, so two swapped arguments, such as
     * firstname and lastname or mobile_country and mobile_country_code, still compile and silently
     * send values under the wrong keys. The id and job_category_id ints are always sent.
     */
    @FormUrlEncoded
    @POST("/updatePersonalInformation.json")
    Call<ResponseBody> updatePersonalInformation(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language,
                                                 @Field("firstname") String firstname,
                                                 @Field("lastname") String lastname,
                                                 @Field("phone") String phone,
                                                 @Field("mobile_no") String mobile_no,
                                                 @Field("mobile_country") String mobile_country,
                                                 @Field("mobile_country_code") String mobile_country_code,
                                                 @Field("date_of_birth") String date_of_birth,
                                                 @Field("gender") String gender,
                                                 @Field("nationality") String nationality,
                                                 @Field("nid") String nid,
                                                 @Field("fathername") String fathername,
                                                 @Field("mothername") String mothername,
                                                 @Field("marital_status") String marital_status,
                                                 @Field("permanent_country") String permanent_country,
                                                 @Field("id") int id,
                                                 @Field("job_category_id") int job_category_id);

    /**
     * Updates one language entry: language_id and id are primitive ints and always sent, while the
     * three skill-level strings are sent only when non-null.
     */
    @FormUrlEncoded
    @POST("/updateLanguageInformation.json")
    Call<ResponseBody> updateLanguageInformation(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language,
                                                 @Field("language_id") int language_id,
                                                 @Field("reading") String reading,
                                                 @Field("writing") String writing,
                                                 @Field("speaking") String speaking,
                                                 @Field("id") int id);

    /**
     * certification_name is typed Object, so Retrofit turns whatever is passed into text through
     * its string conversion, by default toString; an object without a suitable toString would send
     * its default text. A null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("/addCertificationInformation.json")
    Call<ResponseBody> addCertificationInformation(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Authorization") String authorization,
                                                   @Header("Accept-Language") String language,
                                                   @Field("certification_name") Object certificationName,
                                                   @Field("institution_name") String institutionName,
                                                   @Field("date_of_reciept") String dateOfReciept,
                                                   @Field("certification_summary") String certificationSummary,
                                                   @Field("duration") String duration,
                                                   @Field("location") String location);

    /**
     * Same fields as the add call plus a trailing primitive id, which is always sent; the
     * Object-typed certification_name is converted to text the same way as in the add call.
     */
    @FormUrlEncoded
    @POST("/updateCertificationInformation.json")
    Call<ResponseBody> updateCertificationInformation(@Header("X-API-KEY") String key,
                                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                      @Header("X-DEVICE-ID") String deviceId,
                                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                                      @Header("Authorization") String authorization,
                                                      @Header("Accept-Language") String language,
                                                      @Field("certification_name") Object certificationName,
                                                      @Field("institution_name") String institutionName,
                                                      @Field("date_of_reciept") String dateOfReciept,
                                                      @Field("certification_summary") String certificationSummary,
                                                      @Field("duration") String duration,
                                                      @Field("location") String location,
                                                      @Field("id") int id);

    /**
     * Add counterpart of updateLanguageInformation without the id field; language_id is an int and
     * therefore always present in the form body.
     */
    @FormUrlEncoded
    @POST("/addLanguageInformation.json")
    Call<ResponseBody> addLanguageInformation(@Header("X-API-KEY") String key,
                                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                              @Header("X-DEVICE-ID") String deviceId,
                                              @Header("X-DEVICE-TOKEN") String deviceToken,
                                              @Header("Authorization") String authorization,
                                              @Header("Accept-Language") String language,
                                              @Field("language_id") int language_id,
                                              @Field("reading") String reading,
                                              @Field("writing") String writing,
                                              @Field("speaking") String speaking);

    /**
     * Note the positional order puts durationto before durationfrom; both are Strings, so a caller
     * passing them in from-to order compiles and sends the dates swapped. industry_id is a
     * primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/addEmploymentInformation.json")
    Call<ResponseBody> addEmploymentInformation(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Authorization") String authorization,
                                                @Header("Accept-Language") String language,
                                                @Field("position_designation") String positionDesignation,
                                                @Field("company_name") String companyName,
                                                @Field("department") String department,
                                                @Field("description_responsibilities") String descriptionResponsibilities,
                                                @Field("durationto") String durationTo,
                                                @Field("durationfrom") String durationFrom,
                                                @Field("area_of_experience") String areaOfExperience,
                                                @Field("company_address") String companyAddress,
                                                @Field("industry_id") int industryId);

    /**
     * Identical field list to addEmploymentInformation with the record id appended last; both int
     * fields are always written, so callers must supply a real id to target an existing record.
     */
    @FormUrlEncoded
    @POST("/updateEmploymentInformation.json")
    Call<ResponseBody> updateEmploymentInformation(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Authorization") String authorization,
                                                   @Header("Accept-Language") String language,
                                                   @Field("position_designation") String positionDesignation,
                                                   @Field("company_name") String companyName,
                                                   @Field("department") String department,
                                                   @Field("description_responsibilities") String descriptionResponsibilities,
                                                   @Field("durationto") String durationTo,
                                                   @Field("durationfrom") String durationFrom,
                                                   @Field("area_of_experience") String areaOfExperience,
                                                   @Field("company_address") String companyAddress,
                                                   @Field("industry_id") int industryId,
                                                   @Field("id") int id);

    /**
     * All fields, including the degree, subject and institute ids, are Strings here, so each one
     * is omitted when null and sent verbatim otherwise; no numeric check happens on the client
     * side.
     */
    @FormUrlEncoded
    @POST("/addEducationInformation.json")
    Call<ResponseBody> addEducationInformation(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language,
                                               @Field("level_of_education") String levelOfEducation,
                                               @Field("education_level_degree_id") String educationLevelDegreeId,
                                               @Field("subject_id") String subjectId,
                                               @Field("date_attendedfrom") String dateAttendedFrom,
                                               @Field("institute_id") String instituteId,
                                               @Field("duration") String duration,
                                               @Field("resulttype") String resultType,
                                               @Field("resultoutof") String resultOutOf,
                                               @Field("result") String result);


    /**
     * Same fields as addEducationInformation plus a primitive int id at the end, which is the only
     * value in this call that can never be omitted.
     */
    @FormUrlEncoded
    @POST("/updateEducationInformation.json")
    Call<ResponseBody> updateEducationInformation(@Header("X-API-KEY") String key,
                                                  @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-DEVICE-TOKEN") String deviceToken,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Accept-Language") String language,
                                                  @Field("level_of_education") String levelOfEducation,
                                                  @Field("education_level_degree_id") String educationLevelDegreeId,
                                                  @Field("subject_id") String subjectId,
                                                  @Field("date_attendedfrom") String dateAttendedFrom,
                                                  @Field("institute_id") String instituteId,
                                                  @Field("duration") String duration,
                                                  @Field("resulttype") String resultType,
                                                  @Field("resultoutof") String resultOutOf,
                                                  @Field("result") String result,
                                                  @Field("id") int id);

    /**
     * categories and industries each travel as a single string field, so whatever joining or
     * formatting the caller applies to a list of selections is exactly what the server receives.
     */
    @FormUrlEncoded
    @POST("/addSkillsInformation.json")
    Call<ResponseBody> addSkillsInformation(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language,
                                            @Field("categories") String categories,
                                            @Field("industries") String industries);


    /**
     * Authorized empty-body POST used to fetch resume form data; the result is a raw body the
     * caller must parse and close.
     */
    @POST("/resumeFormData")
    Call<ResponseBody> resumeFormData(@Header("X-API-KEY") String key,
                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                      @Header("X-DEVICE-ID") String deviceId,
                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                      @Header("Authorization") String authorization,
                                      @Header("Accept-Language") String language);


    /**
     * The form key here is camelCase jobseekerId, while other calls use jobseeker_id; Retrofit
     * sends the key exactly as written, so the spelling must match what this route expects.
     */
    @FormUrlEncoded
    @POST("/resumeFormDataForEmployer")
    Call<ResponseBody> resumeFormDataForEmployer(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language,
                                                 @Field("jobseekerId") String jobSeekerId);


    /**
     * Authorized empty-body POST; no letter id is sent, so the request identifies nothing beyond
     * what the headers carry.
     */
    @POST("/showCoverLetter")
    Call<ResponseBody> showCoverLetter(@Header("X-API-KEY") String key,
                                       @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                       @Header("X-DEVICE-ID") String deviceId,
                                       @Header("X-DEVICE-TOKEN") String deviceToken,
                                       @Header("Authorization") String authorization,
                                       @Header("Accept-Language") String language);

    /**
     * Sends a single level field; a null level leaves the form body empty while still posting as
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("/searchFromEducationData")
    Call<ResponseBody> searchFromEducationData(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language,
                                               @Field("level") String level);

    /**
     * Same shape as the image upload: extension, name and data go as three form fields, so the
     * whole file content is held in memory as one String and then percent-encoded into the request
     * body, which enlarges it further.
     */
    @FormUrlEncoded
    @POST("/jobseekerResumeUpload.json")
    Call<ResponseBody> jobseekerResumeUpload(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language,
                                             @Field("resume_extension") String resume_extension,
                                             @Field("resume_name") String resume_name,
                                             @Field("resume_data") String resume_data);

    /**
     * is_saved is passed as a String, so the caller decides its exact text; job_post_info_id is a
     * primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/jobseekerSaveJob.json")
    Call<ResponseBody> jobseekerSaveJob(@Header("X-API-KEY") String key,
                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                        @Header("X-DEVICE-ID") String deviceId,
                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                        @Header("Authorization") String authorization,
                                        @Header("Accept-Language") String language,
                                        @Field("is_saved") String is_saved,
                                        @Field("job_post_info_id") int job_post_info_id);

    /**
     * Like jobseekerSaveJob but also sends emp_id; both ids are primitive ints and are always
     * present, even when one of them is zero.
     */
    @FormUrlEncoded
    @POST("/jobseekersaveEmployer.json")
    Call<ResponseBody> jobseekersaveEmployer(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language,
                                             @Field("is_saved") String is_saved,
                                             @Field("emp_id") int emp_id,
                                             @Field("job_post_info_id") int job_post_info_id);

    /**
     * Authorized empty-body POST returning the saved jobs as a raw body.
     */
    @POST("/jobseekerSavedJobs.json")
    Call<ResponseBody> jobseekerSavedJobs(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST; unlike its neighbour this path has no .json suffix, which
     * Retrofit does not add or remove.
     */
    @POST("/jobseekersavedEmployers")
    Call<ResponseBody> jobseekersavedEmployers(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for the resume-viewed list; the similarly named
     * jobseekerResumeView below targets a different path.
     */
    @POST("/jobseekerResumeViewed")
    Call<ResponseBody> jobseekerResumeViewed(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST; differs from the call above only in the path, so the two must
     * not be swapped by callers.
     */
    @POST("/jobseekerResumeView")
    Call<ResponseBody> jobseekerResumeView(@Header("X-API-KEY") String key,
                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                           @Header("Authorization") String authorization,
                                           @Header("Accept-Language") String language);


    /**
     * Sends jobseeker_id as a String, whereas profileCompleteness sends the same key as an int;
     * here a null id drops the field instead of sending 0.
     */
    @FormUrlEncoded
    @POST("/jobseekerResumeViewByJobseekerID.json")
    Call<ResponseBody> jobseekerResumeViewByJobseekerID(@Header("X-API-KEY") String key,
                                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                        @Header("X-DEVICE-ID") String deviceId,
                                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                                        @Header("Authorization") String authorization,
                                                        @Header("Accept-Language") String language,
                                                        @Field("jobseeker_id") String jobseekerId);


    @FormUrlEncoded
    @POST("/jobseekerResumeDownload.json")
    Call<ResponseBody> jobseekerResumeDownload(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language,
                                               @Field("type") String type);


    // apply online
    @FormUrlEncoded
    @POST("/applyOnline.json")
    Call<ResponseBody> applyOnline(@Header("X-API-KEY") String key,
                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                   @Header("X-DEVICE-ID") String deviceId,
                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                   @Header("Accept-Language") String language,
                                   @Header("Authorization") String authorization,
                                   @Field("job_id") int job_id,
                                   @Field("salary_expectation") int salary_expectation,
                                   @Field("cover_letter_id") String cover_letter_id);

    /**
     * Public call without Authorization. The parameter named confirmation_password is sent under
     * the key confirm_password; the form key, not the Java name, is what reaches the server.
     */
    @FormUrlEncoded
    @POST("/resetForgotPassword.json")
    Call<ResponseBody> resetForgotPassword(@Header("X-API-KEY") String key,
                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                           @Header("Accept-Language") String language,
                                           @Field("username") String username,
                                           @Field("reset_code") String reset_code,
                                           @Field("new_password") String new_password,
                                           @Field("confirm_password") String confirmation_password);

    /**
     * Here Accept-Language comes before Authorization in the parameter list, the reverse of most
     * methods; both are Strings, so a caller using the usual order compiles and sends the token as
     * the language header.
     */
    @FormUrlEncoded
    @POST("/logout.json")
    Call<ResponseBody> logout(@Header("X-API-KEY") String key,
                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                              @Header("X-DEVICE-ID") String deviceId,
                              @Header("X-DEVICE-TOKEN") String deviceToken,
                              @Header("Accept-Language") String language,
                              @Header("Authorization") String authorization,
                              @Field("user_id") int user_id);

    /**
     * Uses the same language-then-Authorization order as logout. The three password strings are
     * adjacent positional arguments, so their order must match old, new, confirm exactly; user_id
     * is an int and always sent.
     */
    @FormUrlEncoded
    @POST("/changePassword.json")
    Call<ResponseBody> changePassword(@Header("X-API-KEY") String key,
                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                      @Header("X-DEVICE-ID") String deviceId,
                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                      @Header("Accept-Language") String language,
                                      @Header("Authorization") String authorization,
                                      @Field("old_password") String old_password,
                                      @Field("new_password") String new_password,
                                      @Field("confirm_password") String confirm_password,
                                      @Field("user_id") int user_id);


    /**
     * Public call with only the username field and no Authorization header.
     */
    @FormUrlEncoded
    @POST("/forgotPassword.json")
    Call<ResponseBody> forgotPassword(@Header("X-API-KEY") String key,
                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                      @Header("X-DEVICE-ID") String deviceId,
                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                      @Header("Accept-Language") String language,
                                      @Field("username") String username);


    /**
     * Also lists Accept-Language before Authorization. user_type is a String, omitted when null.
     */
    @FormUrlEncoded
    @POST("/getNotifications.json")
    Call<ResponseBody> getNotifications(@Header("X-API-KEY") String key,
                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                        @Header("X-DEVICE-ID") String deviceId,
                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                        @Header("Accept-Language") String language,
                                        @Header("Authorization") String authorization,
                                        @Field("user_type") String user_type);


    //------------------------------------------------------ message -----------------------------------------------------------------

    @POST("/jobseekerInboxMessageList")
    Call<ResponseBody> jobseekerInboxMessageList(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language);

    /**
     * Sends subject, text and status as three form fields; each null argument is left out rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("/jobseekerComposeMessage.json")
    Call<ResponseBody> jobseekerComposeMessage(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language,
                                               @Field("email_subject") String email_subject,
                                               @Field("email_text") String email_text,
                                               @Field("msg_status") String msg_status);

    /**
     * message_ids is a single string, so several ids must already be joined by the caller into
     * whatever format the server parses.
     */
    @FormUrlEncoded
    @POST("/jobseekerDeleteInboxMessage.json")
    Call<ResponseBody> jobseekerDeleteInboxMessage(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Authorization") String authorization,
                                                   @Header("Accept-Language") String language,
                                                   @Field("message_ids") String message_ids);

    /**
     * Same single-string message_ids shape as the inbox delete, aimed at the draft path.
     */
    @FormUrlEncoded
    @POST("/jobseekerDeleteDraftMessage.json")
    Call<ResponseBody> jobseekerDeleteDraftMessage(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Authorization") String authorization,
                                                   @Header("Accept-Language") String language,
                                                   @Field("message_ids") String message_ids);

    /**
     * Same single-string message_ids shape, aimed at the sent path.
     */
    @FormUrlEncoded
    @POST("/jobseekerDeleteSentMessage.json")
    Call<ResponseBody> jobseekerDeleteSentMessage(@Header("X-API-KEY") String key,
                                                  @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-DEVICE-TOKEN") String deviceToken,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Accept-Language") String language,
                                                  @Field("message_ids") String message_ids);

    /**
     * Authorized empty-body POST listing draft messages.
     */
    @POST("/jobseekerDraftMessageList")
    Call<ResponseBody> jobseekerDraftMessageList(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST; returns the raw body for the caller to decode.
     */
    @POST("/jobseekerResumeEmailed")
    Call<ResponseBody> jobseekerResumeEmailed(@Header("X-API-KEY") String key,
                                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                              @Header("X-DEVICE-ID") String deviceId,
                                              @Header("X-DEVICE-TOKEN") String deviceToken,
                                              @Header("Authorization") String authorization,
                                              @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST listing sent messages.
     */
    @POST("/jobseekerSentMessageList")
    Call<ResponseBody> jobseekerSentMessageList(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Authorization") String authorization,
                                                @Header("Accept-Language") String language);
    // -----------------------------------------jobseeker dashboard-----------------------------------------------------------------------

    @POST("/jobseekerDashboard")
    Call<ResponseBody> jobseekerDashboard(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for the dashboard's applied jobs.
     */
    @POST("/jobseekerAppliedJobs")
    Call<ResponseBody> jobseekerAppliedJobs(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for shortlisted entries.
     */
    @POST("/jobseekerShortListed")
    Call<ResponseBody> jobseekerShortListed(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST returning the live job count data as a raw body.
     */
    @POST("/jobseekerTotalLiveJobs")
    Call<ResponseBody> jobseekerTotalLiveJobs(@Header("X-API-KEY") String key,
                                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                              @Header("X-DEVICE-ID") String deviceId,
                                              @Header("X-DEVICE-TOKEN") String deviceToken,
                                              @Header("Authorization") String authorization,
                                              @Header("Accept-Language") String language);


    // from employer panel

    @POST("/cvBankSearchFromData")
    Call<ResponseBody> cvBankSearchFromData(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST returning global search form data.
     */
    @POST("/globalSearchFormData")
    Call<ResponseBody> globalSearchFormData(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    @POST("/employerJobseekerListsByJobId")
    @FormUrlEncoded
    Call<ResponseBody> employerJobseekerListsByJobId(@Header("X-API-KEY") String key,
                                                     @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                     @Header("X-DEVICE-ID") String deviceId,
                                                     @Header("X-DEVICE-TOKEN") String deviceToken,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Accept-Language") String language, @Field("job_id") String job_id);

    /**
     * Lists Accept-Language before Authorization, like logout; callers must keep that positional
     * order.
     */
    @POST("/services.json")
    Call<ResponseBody> nebServices(@Header("X-API-KEY") String key,
                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                   @Header("X-DEVICE-ID") String deviceId,
                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                   @Header("Accept-Language") String language,
                                   @Header("Authorization") String authorization);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);


    /**
     * Authorized empty-body POST for the employer's active jobs.
     */
    @POST("/employerActiveJobs")
    Call<ResponseBody> employerActiveJobs(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST; a separate path from employerActiveJobs, returning its own list.
     */
    @POST("/employerActiveJobsForMessages")
    Call<ResponseBody> employerActiveJobsForMessages(@Header("X-API-KEY") String key,
                                                     @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                     @Header("X-DEVICE-ID") String deviceId,
                                                     @Header("X-DEVICE-TOKEN") String deviceToken,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for expired jobs.
     */
    @POST("/employerExpiredJobs")
    Call<ResponseBody> employerExpiredJobs(@Header("X-API-KEY") String key,
                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                           @Header("Authorization") String authorization,
                                           @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for draft jobs.
     */
    @POST("/employerDraftJobs")
    Call<ResponseBody> employerDraftJobs(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for pending jobs.
     */
    @POST("/employerPendingJobs")
    Call<ResponseBody> employerPendingJobs(@Header("X-API-KEY") String key,
                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                           @Header("Authorization") String authorization,
                                           @Header("Accept-Language") String language);

    /**
     * The method name differs from the path it posts to, viewJobDetails; searching by path is the
     * reliable way to find this call. job_id is omitted when null.
     */
    @FormUrlEncoded
    @POST("/viewJobDetails")
    Call<ResponseBody> employerJobDetails(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language,
                                          @Field("job_id") String job_id);

    /**
     * Every field, including counts, flags and ids such as no_of_vacancies and is_active, is a
     * String in one long positional list, so order mistakes compile silently; null values are
     * omitted and empty strings are sent as empty values.
     */
    @FormUrlEncoded
    @POST("/jobPost.json")
    Call<ResponseBody> employerJobPost(@Header("X-API-KEY") String key,
                                       @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                       @Header("X-DEVICE-ID") String deviceId,
                                       @Header("X-DEVICE-TOKEN") String deviceToken,
                                       @Header("Authorization") String authorization,
                                       @Header("Accept-Language") String language,
                                       @Field("sections") String sections,
                                       @Field("job_title") String job_title,
                                       @Field("job_category_id") String job_category_id,
                                       @Field("job_industry_id") String job_industry_id,
                                       @Field("industry_skills") String industry_skills,
                                       @Field("job_descriptions") String job_descriptions,
                                       @Field("job_type") String job_type,
                                       @Field("job_level") String job_level,
                                       @Field("gender") String gender,
                                       @Field("make_feature") String make_feature,
                                       @Field("employer_package_detail_id") String employer_package_detail_id,
                                       @Field("accademicRequirements") String accademicRequirements,
                                       @Field("expertise_area") String expertise_area,
                                       @Field("no_of_vacancies") String no_of_vacancies,
                                       @Field("is_active") String is_active,
                                       @Field("job_requirements") String job_requirements,
                                       @Field("application_deadline") String application_deadline,
                                       @Field("apply_instruction_coverletter") String apply_instruction_coverletter);

    /**
     * Sends only make_feature; the form body is empty when that argument is null.
     */
    @FormUrlEncoded
    @POST("/jobPostForm.json")
    Call<ResponseBody> employerJobPostForm(@Header("X-API-KEY") String key,
                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                           @Header("X-DEVICE-ID") String deviceId,
                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                           @Header("Authorization") String authorization,
                                           @Header("Accept-Language") String language,
                                           @Field("make_feature") String make_feature);


    /**
     * All nine message fields are Strings; jobseekerIds is camelCase while job_id is snake case,
     * and each key is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/employerComposeMessage")
    Call<ResponseBody> employerComposeMessage(@Header("X-API-KEY") String key,
                                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                              @Header("X-DEVICE-ID") String deviceId,
                                              @Header("X-DEVICE-TOKEN") String deviceToken,
                                              @Header("Authorization") String authorization,
                                              @Header("Accept-Language") String language,
                                              @Field("totype") String totype,
                                              @Field("message_type") String message_type,
                                              @Field("job_id") String job_id,
                                              @Field("selected_option") String selected_option,
                                              @Field("jobseekerIds") String jobseekerIds,
                                              @Field("status") String status, @Field("subject") String subject, @Field("message") String message,
                                              @Field("messagestatus") String messagestatus);


    /**
     * Authorized empty-body POST for the employer inbox.
     */
    @POST("/employerInboxMessages")
    Call<ResponseBody> employerInboxMessages(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for sent messages.
     */
    @POST("/employerSendMessages")
    Call<ResponseBody> employerSendMessages(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for draft messages.
     */
    @POST("/employerDraftMessages")
    Call<ResponseBody> employerDraftMessages(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language);

    /**
     * message_ids is one string carrying whatever id list format the caller builds.
     */
    @FormUrlEncoded
    @POST("/employerRemoveAdminMessages")
    Call<ResponseBody> employerRemoveAdminMessages(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Authorization") String authorization,
                                                   @Header("Accept-Language") String language,
                                                   @Field("message_ids") String message_ids);

    /**
     * Same message_ids shape as the admin removal, aimed at the sent path, which has a .json
     * suffix.
     */
    @FormUrlEncoded
    @POST("/employerRemoveSentMessage.json")
    Call<ResponseBody> employerRemoveSentMessage(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language,
                                                 @Field("message_ids") String message_ids);

    /**
     * Same message_ids shape, aimed at the draft path.
     */
    @FormUrlEncoded
    @POST("/employerRemoveDraftMessage.json")
    Call<ResponseBody> employerRemoveDraftMessage(@Header("X-API-KEY") String key,
                                                  @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-DEVICE-TOKEN") String deviceToken,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Accept-Language") String language,
                                                  @Field("message_ids") String message_ids);

    /**
     * Authorized empty-body POST listing available jobs.
     */
    @POST("/employerAvailableJobs")
    Call<ResponseBody> employerAvailableJobs(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for the employer dashboard.
     */
    @POST("/employerDashboard")
    Call<ResponseBody> employerDashboard(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language);

    /**
     * The method name is singular while the path is employerTotalApplications; only the path
     * decides the route.
     */
    @POST("/employerTotalApplications")
    Call<ResponseBody> employerTotalApplication(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Authorization") String authorization,
                                                @Header("Accept-Language") String language);

    /**
     * The four analytics calls share the same two filters; each is omitted when null, so passing
     * null asks for an unfiltered report on that axis.
     */
    @FormUrlEncoded
    @POST("/employerDegreeAnalyticsReport")
    Call<ResponseBody> employerDegreeAnalyticsReport(@Header("X-API-KEY") String key,
                                                     @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                     @Header("X-DEVICE-ID") String deviceId,
                                                     @Header("X-DEVICE-TOKEN") String deviceToken,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Accept-Language") String language,
                                                     @Field("gender") String gender,
                                                     @Field("employement_type") String employement_type);

    /**
     * Same gender and employement_type filters as the degree report, aimed at the experience path.
     */
    @FormUrlEncoded
    @POST("/employerExperiencedAnalyticsReport")
    Call<ResponseBody> employerExperiencedAnalyticsReport(@Header("X-API-KEY") String key,
                                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                          @Header("X-DEVICE-ID") String deviceId,
                                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                                          @Header("Authorization") String authorization,
                                                          @Header("Accept-Language") String language,
                                                          @Field("gender") String gender,
                                                          @Field("employement_type") String employement_type);

    /**
     * Same two filters as the other analytics calls, aimed at the gender path.
     */
    @FormUrlEncoded
    @POST("/employerGenderAnalyticsReport")
    Call<ResponseBody> employerGenderAnalyticsReport(@Header("X-API-KEY") String key,
                                                     @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                     @Header("X-DEVICE-ID") String deviceId,
                                                     @Header("X-DEVICE-TOKEN") String deviceToken,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Accept-Language") String language,
                                                     @Field("gender") String gender,
                                                     @Field("employement_type") String employement_type);

    /**
     * Same two filters as the other analytics calls, aimed at the university path.
     */
    @FormUrlEncoded
    @POST("/employerUniversityAnalyticsReport")
    Call<ResponseBody> employerUniversityAnalyticsReport(@Header("X-API-KEY") String key,
                                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                         @Header("X-DEVICE-ID") String deviceId,
                                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                                         @Header("Authorization") String authorization,
                                                         @Header("Accept-Language") String language,
                                                         @Field("gender") String gender,
                                                         @Field("employement_type") String employement_type);

    /**
     * Sends the camelCase key jobseekerId, matching resumeFormDataForEmployer rather than the
     * snake case key used elsewhere.
     */
    @FormUrlEncoded
    @POST("/employerCanResumeView")
    Call<ResponseBody> employerCanResumeView(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language,
                                             @Field("jobseekerId") String jobseekerId);

    /**
     * Authorized empty-body POST fetching the profile edit form.
     */
    @POST("/employerProfileEditForm")
    Call<ResponseBody> employerProfileEditForm(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language);

    /**
     * Sends company_description and address; a null argument leaves that field out, so a partial
     * update can be made by passing null for the other.
     */
    @FormUrlEncoded
    @POST("/employerProfileUpdate")
    Call<ResponseBody> employerProfileUpdate(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language,
                                             @Field("company_description") String company_description,
                                             @Field("address") String address);


    /**
     * Creates a folder from the name field only; a null name produces an empty form body.
     */
    @FormUrlEncoded
    @POST("/employerAddFolder")
    Call<ResponseBody> employerAddFolder(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language,
                                         @Field("name") String name);

    /**
     * Authorized empty-body POST listing CV folders.
     */
    @POST("/employerCvFolders")
    Call<ResponseBody> employerCvFolders(@Header("X-API-KEY") String key,
                                         @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                         @Header("X-DEVICE-ID") String deviceId,
                                         @Header("X-DEVICE-TOKEN") String deviceToken,
                                         @Header("Authorization") String authorization,
                                         @Header("Accept-Language") String language);

    /**
     * The method name uses History while the path uses employerCvviewedHistories; the path is what
     * the server sees.
     */
    @POST("/employerCvviewedHistories")
    Call<ResponseBody> employerCvViewedHistory(@Header("X-API-KEY") String key,
                                               @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                               @Header("X-DEVICE-ID") String deviceId,
                                               @Header("X-DEVICE-TOKEN") String deviceToken,
                                               @Header("Authorization") String authorization,
                                               @Header("Accept-Language") String language);

    /**
     * Authorized empty-body POST for login history.
     */
    @POST("/employerLoginHistories")
    Call<ResponseBody> employerLoginHistory(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    /**
     * folder_id is a String here, while edit and delete send it as a primitive int; the text sent
     * is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("/employerFolderListsExcludeByFolderId")
    Call<ResponseBody> employerFolderListsExcludeByFolderId(@Header("X-API-KEY") String key,
                                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                            @Header("X-DEVICE-ID") String deviceId,
                                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                                            @Header("Authorization") String authorization,
                                                            @Header("Accept-Language") String language,
                                                            @Field("folder_id") String folder_id);

    /**
     * folder_ids and resume_ids are each one string, so lists are joined by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("/employerCopyToFoldersByResumeIds")
    Call<ResponseBody> employerCopyToFoldersByResumeIds(@Header("X-API-KEY") String key,
                                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                        @Header("X-DEVICE-ID") String deviceId,
                                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                                        @Header("Authorization") String authorization,
                                                        @Header("Accept-Language") String language,
                                                        @Field("folder_ids") String folder_ids,
                                                        @Field("resume_ids") String resume_ids);

    /**
     * Sends search_id as a String; omitted when null.
     */
    @FormUrlEncoded
    @POST("/employerDeleteSaveSearch")
    Call<ResponseBody> employerDeleteSaveSearch(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Authorization") String authorization,
                                                @Header("Accept-Language") String language,
                                                @Field("search_id") String search_id);


    /**
     * Authorized empty-body POST listing saved searches.
     */
    @POST("/employerSaveSearches")
    Call<ResponseBody> employerSaveSearches(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language);

    /**
     * Sends search_id to fetch the filters stored with one saved search.
     */
    @FormUrlEncoded
    @POST("/employerSaveSearchFilterDataBySearchId")
    Call<ResponseBody> employerSaveSearchFilterDataBySearchId(@Header("X-API-KEY") String key,
                                                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                              @Header("X-DEVICE-ID") String deviceId,
                                                              @Header("X-DEVICE-TOKEN") String deviceToken,
                                                              @Header("Authorization") String authorization,
                                                              @Header("Accept-Language") String language,
                                                              @Field("search_id") String search_id);

    /**
     * Sends folder_id as a String to list that folder's resumes.
     */
    @FormUrlEncoded
    @POST("/employerFoldersResumeList")
    Call<ResponseBody> employerFoldersResumeList(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language,
                                                 @Field("folder_id") String folder_id);

    /**
     * total_result is a String and search_filter_data is one string holding whatever serialized
     * filter the caller builds.
     */
    @FormUrlEncoded
    @POST("/employerResumeSaveSearch")
    Call<ResponseBody> employerResumeSaveSearch(@Header("X-API-KEY") String key,
                                                @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                @Header("X-DEVICE-ID") String deviceId,
                                                @Header("X-DEVICE-TOKEN") String deviceToken,
                                                @Header("Authorization") String authorization,
                                                @Header("Accept-Language") String language,
                                                @Field("search_name") String search_name,
                                                @Field("total_result") String total_result,
                                                @Field("search_filter_data") String search_filter_data);


    /**
     * Sends source folder, target folder and jobseeker_ids as three adjacent Strings, so argument
     * order must match exactly.
     */
    @FormUrlEncoded
    @POST("/employerResumeCopyToFolder")
    Call<ResponseBody> employerResumeCopyToFolder(@Header("X-API-KEY") String key,
                                                  @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-DEVICE-TOKEN") String deviceToken,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Accept-Language") String language,
                                                  @Field("copy_from_folder_id") String copy_from_folder_id,
                                                  @Field("copy_to_folder_id") String copy_to_folder_id,
                                                  @Field("jobseeker_ids") String jobseeker_ids);

    /**
     * Same three-string shape as the copy call, with move_ keys instead of copy_ keys.
     */
    @FormUrlEncoded
    @POST("/employerResumeMoveToFolder ")
    Call<ResponseBody> employerResumeMoveToFolder(@Header("X-API-KEY") String key,
                                                  @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-DEVICE-TOKEN") String deviceToken,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Accept-Language") String language,
                                                  @Field("move_from_folder_id") String move_from_folder_id,
                                                  @Field("move_to_folder_id") String move_to_folder_id,
                                                  @Field("jobseeker_ids") String jobseeker_ids);

    /**
     * Searches folders by the name field.
     */
    @FormUrlEncoded
    @POST("/employerSearchFolder")
    Call<ResponseBody> employerSearchFolder(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language,
                                            @Field("name") String name);

    /**
     * The Java parameter is names but the form key is name; folder_id is a primitive int and
     * always sent.
     */
    @FormUrlEncoded
    @POST("/employerEditFolder")
    Call<ResponseBody> employerEditFolder(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language,
                                          @Field("name") String names,
                                          @Field("folder_id") int folder_id);

    /**
     * folder_id is a primitive int, so it is always sent, including as 0 when unset.
     */
    @FormUrlEncoded
    @POST("/employerDeleteFolder")
    Call<ResponseBody> employerDeleteFolder(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language,
                                            @Field("folder_id") int folder_id);

    /**
     * Sends folder_id and resume_id as Strings; each is omitted when null.
     */
    @FormUrlEncoded
    @POST("/employerResumeRemoveFromFolder")
    Call<ResponseBody> employerResumeRemoveFromFolder(@Header("X-API-KEY") String key,
                                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                      @Header("X-DEVICE-ID") String deviceId,
                                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                                      @Header("Authorization") String authorization,
                                                      @Header("Accept-Language") String language,
                                                      @Field("folder_id") String folder_id,
                                                      @Field("resume_id") String resume_id);

    /**
     * Ten String filters on few lines; the institution key is institution_ids while the parameter
     * is instituteIds. Null filters are omitted, so only the chosen criteria are sent.
     */
    @FormUrlEncoded
    @POST("/employerThunderSearch.json")
    Call<ResponseBody> employerThunderSearch(@Header("X-API-KEY") String key,
                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                             @Header("X-DEVICE-ID") String deviceId,
                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                             @Header("Authorization") String authorization,
                                             @Header("Accept-Language") String language,
                                             @Field("keyword") String keyword, @Field("level_of_education") String levelOfEducation,
                                             @Field("degree_ids") String degreeIds, @Field("institution_ids") String instituteIds,
                                             @Field("subject_ids") String subjectIds, @Field("category_ids") String categoryIds,
                                             @Field("category_skill_ids") String categorySkillIds, @Field("industry_ids") String industryIds,
                                             @Field("industry_skill_ids") String industrySkillIds, @Field("yearofexperience") String yearOfExperience);

    /**
     * category_ids is one string carrying the caller's joined list of category ids.
     */
    @FormUrlEncoded
    @POST("/employerGetCategorySkillsByCategoryId")
    Call<ResponseBody> employerGetCategorySkillsByCategoryId(@Header("X-API-KEY") String key,
                                                             @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                             @Header("X-DEVICE-ID") String deviceId,
                                                             @Header("X-DEVICE-TOKEN") String deviceToken,
                                                             @Header("Authorization") String authorization,
                                                             @Header("Accept-Language") String language,
                                                             @Field("category_ids") String category_ids);

    /**
     * Sends job_id and jobseeker_id as Strings.
     */
    @FormUrlEncoded
    @POST("/employerResumeViewed")
    Call<ResponseBody> employerResumeViewed(@Header("X-API-KEY") String key,
                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                            @Header("X-DEVICE-ID") String deviceId,
                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                            @Header("Authorization") String authorization,
                                            @Header("Accept-Language") String language,
                                            @Field("job_id") String job_id,
                                            @Field("jobseeker_id") String jobseeker_id);

    /**
     * Authorized empty-body POST returning help video data as a raw body.
     */
    @POST("/helpVideo")
    Call<ResponseBody> helpVideo(@Header("X-API-KEY") String key,
                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                 @Header("X-DEVICE-ID") String deviceId,
                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                 @Header("Authorization") String authorization,
                                 @Header("Accept-Language") String language);

    /**
     * The path jobseekersListByJob.json differs from the method name; job_id is omitted when null.
     */
    @FormUrlEncoded
    @POST("/jobseekersListByJob.json")
    Call<ResponseBody> employerJobSeekerApplicationInfo(@Header("X-API-KEY") String key,
                                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                        @Header("X-DEVICE-ID") String deviceId,
                                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                                        @Header("Authorization") String authorization,
                                                        @Header("Accept-Language") String language,
                                                        @Field("job_id") String job_id);

    /**
     * Sends job_id, jobseeker_id and applicant_status as three positional Strings.
     */
    @FormUrlEncoded
    @POST("/employerChangeJobseekersStatus.json")
    Call<ResponseBody> employerJobSeekerChangeStatus(@Header("X-API-KEY") String key,
                                                     @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                     @Header("X-DEVICE-ID") String deviceId,
                                                     @Header("X-DEVICE-TOKEN") String deviceToken,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Accept-Language") String language,
                                                     @Field("job_id") String job_id,
                                                     @Field("jobseeker_id") String jobseeker_id,
                                                     @Field("applicant_status") String applicant_status);

    /**
     * job_ids and jobseeker_ids are plural single strings, so both lists must be joined by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/employerReferToPositonByJobseekerId")
    Call<ResponseBody> employerReferToPositonByJobseekerId(@Header("X-API-KEY") String key,
                                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                           @Header("X-DEVICE-ID") String deviceId,
                                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                                           @Header("Authorization") String authorization,
                                                           @Header("Accept-Language") String language,
                                                           @Field("job_ids") String job_ids,
                                                           @Field("jobseeker_ids") String jobseeker_ids);


    /**
     * Returns Call<Example> using the imported Example class, so the converter on the Retrofit
     * instance must be able to build that type; a body that does not fit it fails during decoding
     * instead of coming back as raw text.
     */
    @POST("/employerPackageServices")
    Call<Example> employerPackageServices(@Header("X-API-KEY") String key,
                                          @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                          @Header("X-DEVICE-ID") String deviceId,
                                          @Header("X-DEVICE-TOKEN") String deviceToken,
                                          @Header("Authorization") String authorization,
                                          @Header("Accept-Language") String language);

    /**
     * Sends package_id and month as Strings.
     */
    @FormUrlEncoded
    @POST("/employerServices")
    Call<ResponseBody> employerServices(@Header("X-API-KEY") String key,
                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                        @Header("X-DEVICE-ID") String deviceId,
                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                        @Header("Authorization") String authorization,
                                        @Header("Accept-Language") String language,
                                        @Field("package_id") String package_id,
                                        @Field("month") String month);

    /**
     * Two classes share the simple name Example; the import covers the service-packages one, so
     * this return type spells out its package to decode the summary into the other.
     */
    @POST("/employerPackageSummary")
    Call<com.torsavio.nrbjobs.models.empinvoice.Example> employerPackageSummary(@Header("X-API-KEY") String key,
                                                                            @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                                            @Header("X-DEVICE-ID") String deviceId,
                                                                            @Header("X-DEVICE-TOKEN") String deviceToken,
                                                                            @Header("Authorization") String authorization,
                                                                            @Header("Accept-Language") String language);

    /**
     * editableDataObj, servicesObj and validityObj are typed String, so callers serialize these
     * objects to text before the call; job_post_info_id is also a String.
     */
    @FormUrlEncoded
    @POST("/employerBuyPackageOverview")
    Call<ResponseBody> employerBuyPackageOverview(@Header("X-API-KEY") String key,
                                                  @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                  @Header("X-DEVICE-ID") String deviceId,
                                                  @Header("X-DEVICE-TOKEN") String deviceToken,
                                                  @Header("Authorization") String authorization,
                                                  @Header("Accept-Language") String language,
                                                  @Field("editableDataObj") String editableDataObj,
                                                  @Field("servicesObj") String servicesObj,
                                                  @Field("package_key") String package_key,
                                                  @Field("validityObj") String validityObj,
                                                  @Field("job_post_info_id") String job_post_info_id);


    /**
     * dataObj is a JSONObject; Retrofit turns it into the field value through string conversion,
     * by default toString, so the form carries the object's JSON text percent-encoded.
     */
    @FormUrlEncoded
    @POST("/employerPackageBuyConfirm")
    Call<ResponseBody> employerPackageBuyConfirm(@Header("X-API-KEY") String key,
                                                 @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                 @Header("X-DEVICE-ID") String deviceId,
                                                 @Header("X-DEVICE-TOKEN") String deviceToken,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Accept-Language") String language,
                                                 @Field("dataObj") JSONObject dataObj);


    /**
     * Sends the invoice id as a String.
     */
    @FormUrlEncoded
    @POST("/employerPackageInvoice")
    Call<ResponseBody> employerPackageInvoice(@Header("X-API-KEY") String key,
                                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                              @Header("X-DEVICE-ID") String deviceId,
                                              @Header("X-DEVICE-TOKEN") String deviceToken,
                                              @Header("Authorization") String authorization,
                                              @Header("Accept-Language") String language,
                                              @Field("id") String id);

    /**
     * Lists Accept-Language before Authorization and names that parameter Authorization; the Java
     * name has no effect on the header name, which comes from the annotation. The body is decoded
     * into the payment-credentials Example type.
     */
    @POST("/employerPaymentGatewayCredentials.json")
    Call<com.torsavio.nrbjobs.models.paymentgateway.paycredentials.Example> employerPaymentGatewayCredentials(@Header("X-API-KEY") String key,
                                                                                                           @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                                                                           @Header("X-DEVICE-ID") String deviceId,
                                                                                                           @Header("X-DEVICE-TOKEN") String deviceToken,
                                                                                                           @Header("Accept-Language") String language,
                                                                                                           @Header("Authorization") String Authorization);

    /**
     * Both objects are JSONObjects converted to text the same way as dataObj in the buy-confirm
     * call, each in its own form field.
     */
    @FormUrlEncoded
    @POST("/employerCustomizedServicesPrice")
    Call<ResponseBody> employerCustomizedServicesPrice(@Header("X-API-KEY") String key,
                                                       @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                       @Header("X-DEVICE-ID") String deviceId,
                                                       @Header("X-DEVICE-TOKEN") String deviceToken,
                                                       @Header("Authorization") String authorization,
                                                       @Header("Accept-Language") String language,
                                                       @Field("servicesObj") JSONObject servicesObj,
                                                       @Field("validityObj") JSONObject validityObj);

    /**
     * Uses the language-before-Authorization order and sends only tran_id.
     */
    @FormUrlEncoded
    @POST("/employerSslCommerzPaymentSuccess.json")
    Call<ResponseBody> employerSslCommerzPaymentSuccess(@Header("X-API-KEY") String key,
                                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                        @Header("X-DEVICE-ID") String deviceId,
                                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                                        @Header("Accept-Language") String language,
                                                        @Header("Authorization") String Authorization,
                                                        @Field("tran_id") String tran_id);

    /**
     * Failure counterpart of the call above with the same headers and tran_id field.
     */
    @FormUrlEncoded
    @POST("/employerSslCommerzPaymentFailure.json")
    Call<ResponseBody> employerSslCommerzPaymentFailure(@Header("X-API-KEY") String key,
                                                        @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                        @Header("X-DEVICE-ID") String deviceId,
                                                        @Header("X-DEVICE-TOKEN") String deviceToken,
                                                        @Header("Accept-Language") String language,
                                                        @Header("Authorization") String Authorization,
                                                        @Field("tran_id") String tran_id);


    /**
     * The parameter responseData is sent under the key responseDataObj, together with invoice_no;
     * both are Strings and omitted when null.
     */
    @FormUrlEncoded
    @POST("/employerbkashPaymentSuccess.json")
    Call<ResponseBody> employerbkashPaymentSuccess(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Accept-Language") String language,
                                                   @Header("Authorization") String Authorization,
                                                   @Field("responseDataObj") String responseData,
                                                   @Field("invoice_no") String invoice_no);

    /**
     * Failure counterpart that sends only invoice_no, with the same language-before-Authorization
     * order.
     */
    @FormUrlEncoded
    @POST("/employerbkashPaymentFailure.json")
    Call<ResponseBody> employerbkashPaymentFailure(@Header("X-API-KEY") String key,
                                                   @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                                   @Header("X-DEVICE-ID") String deviceId,
                                                   @Header("X-DEVICE-TOKEN") String deviceToken,
                                                   @Header("Accept-Language") String language,
                                                   @Header("Authorization") String Authorization,
                                                   @Field("invoice_no") String invoice_no);


    /**
     * Empty-body POST without Authorization; the device token reaches the server only through the
     * X-DEVICE-TOKEN header.
     */
    @POST("/putDeviceToken.json")
    Call<ResponseBody> putDeviceToken(@Header("X-API-KEY") String key,
                                      @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                      @Header("X-DEVICE-ID") String deviceId,
                                      @Header("X-DEVICE-TOKEN") String deviceToken,
                                      @Header("Accept-Language") String language);


    /**
     * Decodes the body into LoginResponse through the configured converter. The parameter named
     * email is sent under the key username, so any identifier the caller passes goes there.
     */
    @FormUrlEncoded
    @POST("/login.json")
    Call<LoginResponse> login(@Header("X-API-KEY") String key,
                              @Header("X-DEVICE-PLATFORM") String devicePlatform,
                              @Header("X-DEVICE-ID") String deviceId,
                              @Header("X-DEVICE-TOKEN") String deviceToken,
                              @Header("Accept-Language") String language,
                              @Field("username") String email,
                              @Field("password") String password);

    /**
     * Every field is a String in one long list, with emptype fed from emp_type and keys kept
     * exactly as written; null arguments are omitted, so fields not used by one user type can be
     * passed as null.
     */
    @FormUrlEncoded
    @POST("/register.json")
    Call<ResponseBody> registration(@Header("X-API-KEY") String key,
                                    @Header("X-DEVICE-PLATFORM") String devicePlatform,
                                    @Header("X-DEVICE-ID") String deviceId,
                                    @Header("X-DEVICE-TOKEN") String deviceToken,
                                    @Header("Accept-Language") String language,

                                    @Field("organizatoin_name") String organizatoin_name,
                                    @Field("firstname") String firstname,
                                    @Field("lastname") String lastname,
                                    @Field("email") String email,
                                    @Field("mobile_no") String mobile_no,
                                    @Field("password") String password,
                                    @Field("username") String username,
                                    @Field("role_id") String role_id,
                                    @Field("usertype") String usertype,
                                    @Field("emptype") String emp_type,
                                    @Field("cat_ind_id") String cat_ind_id,
                                    @Field("mobile_country") String mobile_country,
                                    @Field("mobile_country_code") String mobile_country_code);


}
