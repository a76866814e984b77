/*
 * Shows each education record of a job seeker's resume as a list row, turning stored ids into
 * readable text and offering an edit icon. onBindViewHolder does all the work. It resolves level,
 * institute, degree, subject and result-scale ids through the lookup maps held by
 * NRBJobsDropDownDataList. Each field sits in its own try/catch, so a missing map or key falls
 * back to an "NA"-style text instead of failing the whole row. A role read from shared preferences
 * decides whether the edit icon shows. Institutes are looked up in one map or in a merge of
 * several, chosen by level, with getListOfMapData doing the merge.
 */
package com.torsavio.nrbjobs.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.torsavio.nrbjobs.R;
import com.torsavio.nrbjobs.models.DropDownItem;
import com.torsavio.nrbjobs.models.NRBJobsDropDownDataList;
import com.torsavio.nrbjobs.models.jobseekerprofile.EducationInformation;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerEducationInfoAddEditActivity;
import com.torsavio.nrbjobs.utility.FontManager;
import com.torsavio.nrbjobs.utility.Tools;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyNRBJobSeekerResumeEducationAdapter extends RecyclerView.Adapter<MyNRBJobSeekerResumeEducationAdapter.ViewHolder> {
    /**
     * Owned by the caller; getItemCount uses its size and each bind position indexes straight into
     * it.
     */
    private List<EducationInformation> educationInformationList;
    private Context context;

    /**
     * Lookup tables for every id shown in a row; the same object is also handed to the edit screen
     * as a Parcelable.
     */
    NRBJobsDropDownDataList nrbJobsDropDownDataList = null;

    /**
     * Reassigned on every bind rather than once in the constructor; only role_id is read from it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public MyNRBJobSeekerResumeEducationAdapter(Context context, List<EducationInformation> educationInformationList, NRBJobsDropDownDataList nrbJobsDropDownDataList) {
        this.context = context;
        this.educationInformationList = educationInformationList;
        this.nrbJobsDropDownDataList = nrbJobsDropDownDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.row_mynrb_job_seeker_resume_education, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The preferences file name comes from the appPeference string resource and is opened
        // through the SDK's application context, not the adapter's context.
        pref = FacebookSdk.getApplicationContext().getSharedPreferences(context.getResources().getString(R.string.appPeference), Context.MODE_PRIVATE);
        editor = pref.edit();

        // Declared final so the edit click listener below sends the record bound at this position.
        final EducationInformation model = educationInformationList.get(position);

        String level_of_education = model.getLevel_of_education();
        // Level, institute, degree and subject are only looked up when a level id is present. If it
        // is null or empty, these four views show their "NA" text and the subject line is hidden.
        if (!Tools.isNullOrEmpty(level_of_education)) {
            try {
                // A missing level key gives "Level: NA", while a present item with a null value
                // gives "Level: " followed by nothing.
                DropDownItem dropDownItem = nrbJobsDropDownDataList.getEduLevelsLinkedHashMap().get(model.getLevel_of_education());
                if (dropDownItem == null) {
                    viewHolder.idTxtJobSeekLvlOfEdu.setText("Level: NA");
                } else {
                    String value = "";
                    if (dropDownItem.getValue() == null) {
                        value = "";
                    } else {
                        value = dropDownItem.getValue();
                    }
                    viewHolder.idTxtJobSeekLvlOfEdu.setText("Level: " + value);
                }
            } catch (Exception e) {
                viewHolder.idTxtJobSeekLvlOfEdu.setText("Level: NA");
            }

            try {
                // The literal text "null" counts as absent, the same as a real null.
                if (model.getInstitute_id() != null && !model.getInstitute_id().equals("null")) {

                    Map<String, Map<String, DropDownItem>> institutesLinkedHashMap = nrbJobsDropDownDataList.getInstitutesLinkedHashMap();
                    Map<String, DropDownItem> institutes = null;

                    String level_of_education_id = model.getLevel_of_education();

                    // Level ids pick the institute group: levels 1 to 4 use group "4", level 5
                    // uses group "5", and levels 6 to 8 use the union of groups "1", "2" and "3".
                    // For example, level "7" with institute "12" is searched in that union. Any
                    // other level leaves institutes null, so the get below throws and the catch
                    // writes "NA".
                    if (level_of_education_id.equals("1") || level_of_education_id.equals("2") ||
                            level_of_education_id.equals("3") || level_of_education_id.equals("4")) {
                        institutes = institutesLinkedHashMap.get("4"); // Institute for Edu level 1-4
                    } else if (level_of_education_id.equals("5")) {
                        institutes = institutesLinkedHashMap.get("5"); //Institute for  Edu level 5
                    } else if (level_of_education_id.equals("6") || level_of_education_id.equals("7") || level_of_education_id.equals("8")) {
                        List<Map<String, DropDownItem>> mapList = new LinkedList<>();
                        mapList.add(institutesLinkedHashMap.get("1"));
                        mapList.add(institutesLinkedHashMap.get("2"));
                        mapList.add(institutesLinkedHashMap.get("3"));

                        // In the merged map, a later group replaces an earlier group's entry when
                        // the same institute id appears twice.
                        institutes = getListOfMapData(mapList);
                    }
                    DropDownItem dropDownItem = institutes.get(model.getInstitute_id());

                    if (dropDownItem == null) {
                        viewHolder.idTxtJobSeekInstituteName.setText("NA");

                    } else {
                        String value = "";
                        if (dropDownItem.getValue() == null) {
                            value = "";
                        } else {
                            value = dropDownItem.getValue();
                        }
                        viewHolder.idTxtJobSeekInstituteName.setText(value);
                    }
                } else {
                    viewHolder.idTxtJobSeekInstituteName.setText("NA");
                }
            } catch (Exception e) {
                viewHolder.idTxtJobSeekInstituteName.setText("NA");
            }

            try {
                if (model.getEducation_level_degree_id() != null && !model.getEducation_level_degree_id().equals("null")) {

                    // Degrees are nested by level id and then by degree id. If the level has no
                    // degree map, the inner get throws and the catch shows "Degree: NA".
                    DropDownItem dropDownItem = nrbJobsDropDownDataList.getEduLevelDegreesLinkedHashMap().get(level_of_education).get(model.getEducation_level_degree_id());
                    if (dropDownItem == null) {
                        viewHolder.idTxtJobSeekDegreeName.setText("Degree: NA");
                    } else {
                        String value = "";
                        if (dropDownItem.getValue() == null) {
                            value = "Degree: NA";
                        } else {
                            value = "Degree: " + dropDownItem.getValue();
                        }
                        viewHolder.idTxtJobSeekDegreeName.setText(value);
                    }
                } else {

                    viewHolder.idTxtJobSeekDegreeName.setText("Degree: NA");
                }
            } catch (Exception e) {
                viewHolder.idTxtJobSeekDegreeName.setText("Degree: NA");
            }

            try {
                Log.d("TAG", "subject_id: " + model.getSubject_id());

                // Unlike the other fields, subject also treats an empty string as absent.
                if (model.getSubject_id() != null && !model.getSubject_id().equals("null") && !model.getSubject_id().equals("")) {
                    // Levels 1 and 2 never show a subject line, even when a subject id is stored.
                    if (!level_of_education.equals("1") && !level_of_education.equals("2")) {

                        // Made visible before the lookup because a recycled row may still be
                        // hidden from an earlier item. It is hidden again when the lookup finds
                        // nothing.
                        viewHolder.idTxtJobSeekSubject.setVisibility(View.VISIBLE);

                        DropDownItem dropDownItem = nrbJobsDropDownDataList.getEduLevelSubjLinkedHashMap().get(level_of_education).get(model.getSubject_id());
                        if (dropDownItem == null) {
                            viewHolder.idTxtJobSeekSubject.setVisibility(View.GONE);
                            viewHolder.idTxtJobSeekSubject.setText("Subject: NA");
                        } else {
                            String value = "";
                            if (dropDownItem.getValue() == null) {
                                // A found item whose value is null keeps the line visible with
                                // "Subject: NA".
                                viewHolder.idTxtJobSeekSubject.setText("Subject: NA");
                            } else {
                                value = "Subject: " + dropDownItem.getValue();
                                viewHolder.idTxtJobSeekSubject.setText(value);
                            }
                        }
                    } else {
                        viewHolder.idTxtJobSeekSubject.setText("NA");
                        viewHolder.idTxtJobSeekSubject.setVisibility(View.GONE);
                    }
                } else {

                    viewHolder.idTxtJobSeekSubject.setText("Subject: NA");
                    viewHolder.idTxtJobSeekSubject.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                viewHolder.idTxtJobSeekSubject.setText("Subject: NA");
                viewHolder.idTxtJobSeekSubject.setVisibility(View.GONE);
            }
        } else {
            viewHolder.idTxtJobSeekLvlOfEdu.setText("Level: NA");
            viewHolder.idTxtJobSeekInstituteName.setText("NA");
            viewHolder.idTxtJobSeekDegreeName.setText("Degree: NA");
            viewHolder.idTxtJobSeekSubject.setText("Subject: NA");
            viewHolder.idTxtJobSeekSubject.setVisibility(View.GONE);
        }

        try {
            // Only a real null falls back here; the text "null" is not checked for passing year.
            if (model.getPassingYear() != null) {
                viewHolder.idTxtJobSeekPassingYear.setText("Passing Year: " + model.getPassingYear());
            } else {
                viewHolder.idTxtJobSeekPassingYear.setText("NA");
            }
        } catch (Exception e) {
            viewHolder.idTxtJobSeekPassingYear.setText("NA");
        }


        try {
            if (model.getResult() != null && !model.getResult().equals("null")) {
                viewHolder.idTxtJobSeekResult.setText("Result: " + model.getResult());
            } else {

                viewHolder.idTxtJobSeekResult.setText("NA");
            }
        } catch (Exception e) {
            viewHolder.idTxtJobSeekResult.setText("NA");
        }


        try {
            if (model.getDuration() != null && !model.getDuration().equals("null")) {
                viewHolder.idTxtJobSeekEduDuration.setText("Duration: " + model.getDuration());
            } else {
                viewHolder.idTxtJobSeekEduDuration.setText("NA");
            }
        } catch (Exception e) {
            viewHolder.idTxtJobSeekEduDuration.setText("NA");
        }

        try {
            if (model.getResulttype() != null && !model.getResulttype().equals("null")) {
                viewHolder.idTxtJobSeekEduResultType.setText("Result Type: " + model.getResulttype());
            } else {
                viewHolder.idTxtJobSeekEduResultType.setText("NA");
            }
        } catch (Exception e) {
            viewHolder.idTxtJobSeekEduResultType.setText("NA");
        }

        try {
            if (model.getResultoutof() != null && !model.getResultoutof().equals("null")) {
                // Both views are reset to visible first, because a recycled row may carry the GONE
                // state set by the Appeared/Continue branch for another item.
                viewHolder.idTxtJobSeekEduResultTypeDep.setVisibility(View.VISIBLE);
                viewHolder.idTxtJobSeekResult.setVisibility(View.VISIBLE);
                viewHolder.idTxtJobSeekEduResultTypeDep.setText("");
                // The result type id is resolved through getOtheMap, and the label found there
                // picks which scale map explains resultoutof.
                DropDownItem dropDownItemResType = nrbJobsDropDownDataList.getOtheMap().get(model.getResulttype());

                if (dropDownItemResType != null) {
                    if (dropDownItemResType.getValue().equals("Division")) {
                        // The stored resultoutof is matched against the division map's values by
                        // Tools.getKeyFromMapValue. The entry under the returned key then supplies
                        // the "Result of:" text, and a null key leaves the text empty.
                        String addKey = Tools.getKeyFromMapValue(nrbJobsDropDownDataList.getDivMap(), model.getResultoutof());
                        if (addKey != null) {
                            DropDownItem dropDownItemAddress = nrbJobsDropDownDataList.getDivMap().get(addKey);
                            if (dropDownItemAddress == null) {
                                viewHolder.idTxtJobSeekEduResultTypeDep.setText("");
                            } else {
                                viewHolder.idTxtJobSeekEduResultTypeDep.setText("Result of: " + dropDownItemAddress.getValue());
                            }
                        } else {
                            viewHolder.idTxtJobSeekEduResultTypeDep.setText("");
                        }
                    } else if (dropDownItemResType.getValue().equals("CGPA")) {
                        // Same lookup as the division branch, but against the CGPA scale map.
                        String addKey = Tools.getKeyFromMapValue(nrbJobsDropDownDataList.getCgpaMap(), model.getResultoutof());
                        if (addKey != null) {
                            DropDownItem dropDownItemAddress = nrbJobsDropDownDataList.getCgpaMap().get(addKey);
                            if (dropDownItemAddress == null) {
                                viewHolder.idTxtJobSeekEduResultTypeDep.setText("");
                            } else {
                                viewHolder.idTxtJobSeekEduResultTypeDep.setText("Result of: " + dropDownItemAddress.getValue());
                            }
                        } else {
                            viewHolder.idTxtJobSeekEduResultTypeDep.setText("");
                        }
                    } else if (dropDownItemResType.getValue().equals("Appeared") || dropDownItemResType.getValue().equals("Continue")) {
                        // Only these two labels hide the result and its scale. Any other label
                        // leaves the dependent text empty.
                        viewHolder.idTxtJobSeekEduResultTypeDep.setVisibility(View.GONE);
                        viewHolder.idTxtJobSeekResult.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.idTxtJobSeekEduResultTypeDep.setVisibility(View.VISIBLE);
                viewHolder.idTxtJobSeekResult.setVisibility(View.VISIBLE);
                viewHolder.idTxtJobSeekEduResultTypeDep.setText("NA");
            }
        } catch (Exception e) {
            // Only the text is cleared here; any visibility already set inside the try stays as it
            // was.
            viewHolder.idTxtJobSeekEduResultTypeDep.setText("");
        }


        // A stored role_id of 6 hides the edit icon. A missing key reads as 0, which shows it.
        if (pref.getInt("role_id", 0) == 6) {

            viewHolder.idTxtEducationEditFontAwesome.setVisibility(View.GONE);

        } else {

            viewHolder.idTxtEducationEditFontAwesome.setVisibility(View.VISIBLE);

        }

        // The icon's text comes from a string resource and is drawn with the FontAwesome font
        // asset loaded by FontManager.
        Typeface typeface = FontManager.getTypeface(context, "fonts/FontAwesome5.8.1.otf");
        viewHolder.idTxtEducationEditFontAwesome.setText(context.getResources().getString(R.string.edit_font_awesome));
        viewHolder.idTxtEducationEditFontAwesome.setTypeface(typeface);
        viewHolder.idTxtEducationEditFontAwesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit screen gets the record as a Serializable, an "isEdit" flag of "1", and
                // the lookup tables as a Parcelable under these keys.
                bundle.putSerializable("educationInformation", model);
                bundle.putString("isEdit", "1");

                bundle.putParcelable("nrbJobsDropDownDataList", nrbJobsDropDownDataList);

                Intent intent = new Intent(context, JobSeekerEducationInfoAddEditActivity.class);
                intent.putExtras(bundle);
                // NEW_TASK is set because the context passed in may not be an Activity, and
                // Android needs this flag to start an activity from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{intent});
            }
        });

    }

    /**
     * Merges the maps in list order into one LinkedHashMap, keeping insertion order. The map is
     * created before the loop, so the result is never null. A null map in the list, or an entry
     * with a null value, throws inside the loop; the exception is printed and the entries copied
     * so far are returned.
     */
    private Map<String, DropDownItem> getListOfMapData(List<Map<String, DropDownItem>> mapList) {
        Map<String, DropDownItem> arrayList = null;
        try {
            arrayList = new LinkedHashMap<>();
            for (int i = 0; i < mapList.size(); i++) {
                for (Map.Entry<String, DropDownItem> entry : mapList.get(i).entrySet()) {
                    String institute_id = entry.getKey();
                    String name = entry.getValue().getValue();

                    arrayList.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    @Override
    public int getItemCount() {
        return educationInformationList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so every bind can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTxtJobSeekInstituteName;
        TextView idTxtJobSeekDegreeName;
        TextView idTxtJobSeekSubject;
        TextView idTxtJobSeekPassingYear;
        TextView idTxtJobSeekResult;
        TextView idTxtJobSeekLvlOfEdu;

        TextView idTxtJobSeekEduDuration;
        TextView idTxtJobSeekEduResultType;
        /**
         * Shows the scale the result is measured on, as "Result of: ...", or is hidden together
         * with the result.
         */
        TextView idTxtJobSeekEduResultTypeDep;


        /**
         * Tap target that opens the edit screen; its visibility depends on the stored role.
         */
        TextView idTxtEducationEditFontAwesome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idTxtJobSeekInstituteName = itemView.findViewById(R.id.idTxtJobSeekInstituteName);
            idTxtJobSeekDegreeName = itemView.findViewById(R.id.idTxtJobSeekDegreeName);
            idTxtJobSeekSubject = itemView.findViewById(R.id.idTxtJobSeekSubject);
            idTxtJobSeekPassingYear = itemView.findViewById(R.id.idTxtJobSeekPassingYear);
            idTxtJobSeekResult = itemView.findViewById(R.id.idTxtJobSeekResult);
            idTxtJobSeekLvlOfEdu = itemView.findViewById(R.id.idTxtJobSeekLvlOfEdu);
            idTxtJobSeekEduDuration = itemView.findViewById(R.id.idTxtJobSeekEduDuration);
            idTxtJobSeekEduResultType = itemView.findViewById(R.id.idTxtJobSeekEduResultType);
            idTxtJobSeekEduResultTypeDep = itemView.findViewById(R.id.idTxtJobSeekEduResultTypeDep);

            idTxtEducationEditFontAwesome = itemView.findViewById(R.id.idTxtEducationEditFontAwesome);
        }
    }
}
