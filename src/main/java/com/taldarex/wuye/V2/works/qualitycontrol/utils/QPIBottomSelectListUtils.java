/*
 * Fills the right-hand list of a QPISelectorPopupWindow with filter choices for quality standards
 * and agency tasks. Each static method takes the list the caller already holds. A non-null list is
 * wrapped in the matching adapter as is. A null list makes the method read distinct values for the
 * current user (from App) out of the local LitePal SQLite tables, build beans with a fresh
 * selection flag, and show those instead. The list that was shown is returned, so callers keep it
 * and pass it back, which skips the query and reuses the same bean objects with whatever state
 * they carry.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPICategorySelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIFrequencySelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIProfessionSelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIProjectSelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskAgencyCategorySelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskAgencyFrequencySelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskAgencyProjectSelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskAgencySpecialtySelectorRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskSingleRightListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdSetBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyCategory;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyFrequency;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyProject;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencySpecialty;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QPISelectorPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.tablemanager.Connector;

public class QPIBottomSelectListUtils {

    /**
     * Offers subject choices from qualitytypesbean. Only null triggers a load. A non-null list is
     * shown without touching the database, even when it is empty, so an empty earlier load stays
     * empty until the caller passes null again.
     */
    public static List<QualityTypesBean> setTypesRightAdapter(Context context,
                                                              List<QualityTypesBean> data,
                                                              QPISelectorPopupWindow popupWindow) {
        if (data != null){
            popupWindow.setRightListSetAdapter(new QPIProfessionSelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            // Each load opens the readable database and closes it once the cursor is done, before
            // the adapter is built. The other loaders follow the same order.
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<QualityTypesBean> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();
            // distinct applies to the (pk_subject, subjectname) pair. One key stored under two
            // names therefore yields two entries.
            Cursor cursor = db.rawQuery("select distinct  pk_subject ,subjectname from qualitytypesbean WHERE userid = ?", new String[]{userId});
            // moveToFirst returns false on an empty result. The loop is then skipped, and an
            // empty, non-null list is shown and returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String subjectName = cursor.getString(cursor.getColumnIndex("subjectname"));
                    String pk_subject = cursor.getString(cursor.getColumnIndex("pk_subject"));
                    QualityTypesBean mSubjects = new QualityTypesBean();
                    // Every freshly loaded subject starts with isSelect "2". The frequency,
                    // category and project loaders use the same value.
                    mSubjects.setIsSelect("2");
                    mSubjects.setSubjectName(subjectName);
                    mSubjects.setPk_subject(pk_subject);
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new QPIProfessionSelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));
            // Returning the loaded list lets the caller cache it. The next call with that list
            // takes the first branch and runs no query.
            data = tmpData;
        }


        return data;
    }

    /**
     * Offers frequency choices from qualitystdsetbean for the current user. It follows the same
     * cache-or-load rule as the subject list.
     */
    public static List<QualityStdSetBean> setFrequencyRightAdapter(Context context,
                                                                   List<QualityStdSetBean> data,
                                                                   QPISelectorPopupWindow popupWindow) {
        if (data != null) {
            popupWindow.setRightListSetAdapter(new QPIFrequencySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<QualityStdSetBean> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();


            // The subquery groups frequencies across all users, the join maps each back to its
            // rows, and only the outer qssb rows carry userid for the filter. Example: rows (u1,
            // Daily), (u1, Daily), (u2, Weekly) give Daily and Weekly from the subquery, two Daily
            // rows after the join for u1, and one Daily after distinct.
            String sqlString = "SELECT distinct qssb.frequency FROM \n" +
                    "(" +
                    "SELECT frequency FROM qualitystdsetbean " +
                    " GROUP BY frequency" +
                    ")  qssa\n" +
                    "INNER JOIN qualitystdsetbean qssb \n" +
                    "ON qssa.frequency = qssb.frequency WHERE userid = ?";
            Cursor cursor = db.rawQuery(sqlString, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Only frequency is read, so each bean has just its frequency and flag set.
                    // Its other fields keep their defaults.
                    String frequency = cursor.getString(cursor.getColumnIndex("frequency"));

                    QualityStdSetBean mSubjects = new QualityStdSetBean();
                    mSubjects.setFrequency(frequency);
                    mSubjects.setIsSelect("2");
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new QPIFrequencySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Offers category choices, each a Pk_type with its TypeName, from qualitytypesbean for the
     * current user. It follows the same cache-or-load rule.
     */
    public static List<QualityTypesBean> setTypeNameRightAdapter(Context context,
                                                                 List<QualityTypesBean> data,
                                                                 QPISelectorPopupWindow popupWindow) {
        if(data != null){
            popupWindow.setRightListSetAdapter(new QPICategorySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<QualityTypesBean> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();
            // Same shape as the frequency query. Types are grouped across all users, joined back,
            // filtered by userid, and deduplicated on the (Pk_type, TypeName) pair.
            String string = "SELECT distinct qtba.Pk_type,qtba.TypeName FROM \n" +
                    "(" +
                    "SELECT Pk_type FROM qualitytypesbean " +
                    " GROUP BY Pk_type" +
                    ")  qtbe\n" +
                    "INNER JOIN qualitytypesbean qtba \n" +
                    "ON qtba.Pk_type = qtbe.Pk_type WHERE userid = ?";
            Cursor cursor = db.rawQuery(string, new String[]{userId});

            if (cursor != null && cursor.moveToFirst()) {
                do {

                    // The result columns are named Pk_type and TypeName. The lower-case lookups
                    // still resolve because Android cursors fall back to a case-insensitive column
                    // name match.
                    String typeName = cursor.getString(cursor.getColumnIndex("typename"));
                    String pk_type = cursor.getString(cursor.getColumnIndex("pk_type"));
                    QualityTypesBean mSubjects = new QualityTypesBean();
                    mSubjects.setTypeName(typeName);
                    mSubjects.setPk_type(pk_type);
                    mSubjects.setIsSelect("2");
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new QPICategorySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Offers project choices from qualitystdprojectbean for the current user. It follows the same
     * cache-or-load rule.
     */
    public static List<QualityStdProjectBean> setProjectRightAdapter(Context context,
                                                                   List<QualityStdProjectBean> data,
                                                                   QPISelectorPopupWindow popupWindow) {
        if (data != null) {
            popupWindow.setRightListSetAdapter(new QPIProjectSelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<QualityStdProjectBean> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();


            // distinct works on the (projectname, pk_project) pair. One project name with two keys
            // shows up twice.
            String sqlString = "SELECT distinct qspb.projectname,qspb.pk_project FROM \n" +
                    "                    qualitystdprojectbean qspb\n" +
                    "                     WHERE userid = ? ;";
            Cursor cursor = db.rawQuery(sqlString, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String projectName = cursor.getString(cursor.getColumnIndex("projectname"));
                    String pk_project = cursor.getString(cursor.getColumnIndex("pk_project"));

                    QualityStdProjectBean mSubjects = new QualityStdProjectBean();
                    mSubjects.setIsSelect("2");
                    mSubjects.setProjectName(projectName);
                    mSubjects.setPk_project(pk_project);
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new QPIProjectSelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Offers project names from qualityagencyinfo for the agency-task filter. These beans use a
     * boolean select flag set to false rather than the string flag of the quality-standard lists.
     */
    public static List<TaskAgencyProject> setTaskAgencyProject(Context context,
                                                               List<TaskAgencyProject> data,
                                                               QPISelectorPopupWindow popupWindow) {
        if (data != null) {
            popupWindow.setRightListSetAdapter(new TaskAgencyProjectSelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<TaskAgencyProject> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();

            // Only the name column is read, deduplicated per user. A NULL projectname still
            // produces one bean, with a null name.
            String sqlString = "select distinct projectname from qualityagencyinfo where userid = ?";
            Cursor cursor = db.rawQuery(sqlString, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String projectName = cursor.getString(cursor.getColumnIndex("projectname"));

                    // Only the name and flag are set. No key is loaded, so later matching has only
                    // the name to go on.
                    TaskAgencyProject mSubjects = new TaskAgencyProject();
                    mSubjects.setSelect(false);
                    mSubjects.setName(projectName);
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new TaskAgencyProjectSelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Offers agency-task frequencies from qualityagencyinfo. It follows the same cache-or-load
     * rule and uses a false boolean flag.
     */
    public static List<TaskAgencyFrequency> setTaskAgencyFrequency(Context context,
                                                                   List<TaskAgencyFrequency> data,
                                                                   QPISelectorPopupWindow popupWindow) {
        if (data != null) {
            popupWindow.setRightListSetAdapter(new TaskAgencyFrequencySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<TaskAgencyFrequency> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();

            // Each distinct frequency string for the user becomes one TaskAgencyFrequency, with
            // the value stored through setName.
            String sqlString = "select distinct frequency from qualityagencyinfo where userid = ?";
            Cursor cursor = db.rawQuery(sqlString, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String frequency = cursor.getString(cursor.getColumnIndex("frequency"));

                    TaskAgencyFrequency mSubjects = new TaskAgencyFrequency();
                    mSubjects.setSelect(false);
                    mSubjects.setName(frequency);
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new TaskAgencyFrequencySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Offers agency-task categories, read from the typename column of qualityagencyinfo. It
     * follows the same cache-or-load rule.
     */
    public static List<TaskAgencyCategory> setTaskAgencyCategory(Context context,
                                                                   List<TaskAgencyCategory> data,
                                                                   QPISelectorPopupWindow popupWindow) {
        if (data != null) {
            popupWindow.setRightListSetAdapter(new TaskAgencyCategorySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<TaskAgencyCategory> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();

            String sqlString = "select distinct typename from qualityagencyinfo where userid = ?";
            Cursor cursor = db.rawQuery(sqlString, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Despite the local's name, this holds the typename value of the row.
                    String frequency = cursor.getString(cursor.getColumnIndex("typename"));

                    TaskAgencyCategory mSubjects = new TaskAgencyCategory();
                    mSubjects.setSelect(false);
                    mSubjects.setName(frequency);
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new TaskAgencyCategorySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Offers agency-task subjects, read from the subjectname column of qualityagencyinfo. It
     * follows the same cache-or-load rule.
     */
    public static List<TaskAgencySpecialty> setTaskAgencySpecialty(Context context,
                                                                   List<TaskAgencySpecialty> data,
                                                                   QPISelectorPopupWindow popupWindow) {
        if (data != null) {
            popupWindow.setRightListSetAdapter(new TaskAgencySpecialtySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, data));
        }else {
            SQLiteDatabase db = Connector.getReadableDatabase();
            List<TaskAgencySpecialty> tmpData = new ArrayList<>();
            String userId = App.getMyApplication().getUserId_2();

            String sqlString = "select distinct subjectname from qualityagencyinfo where userid = ?";
            Cursor cursor = db.rawQuery(sqlString, new String[]{userId});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String frequency = cursor.getString(cursor.getColumnIndex("subjectname"));

                    TaskAgencySpecialty mSubjects = new TaskAgencySpecialty();
                    mSubjects.setSelect(false);
                    mSubjects.setName(frequency);
                    tmpData.add(mSubjects);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            db.close();

            popupWindow.setRightListSetAdapter(new TaskAgencySpecialtySelectorRightListAdapter(context,
                    R.layout.taldarex_quality_selector_right_list_item, tmpData));

            data = tmpData;
        }

        return data;
    }

    /**
     * Builds a fixed two-entry task list in memory and never touches the database. It reuses
     * TaskAgencySpecialty only as a name-plus-flag holder.
     */
    public static List<TaskAgencySpecialty> setTaskRightAdapter(Context context,
                                                                List<TaskAgencySpecialty> data,
                                                                QPISelectorPopupWindow popupWindow) {
        if (data == null) {
            List<TaskAgencySpecialty> tmpData = new ArrayList<>();
            // i = 0 adds the key-task label and i = 1 the non-key-task label, so the list always
            // holds exactly these two, in that order.
            for (int i = 0; i < 2; i++) {
                TaskAgencySpecialty taskAgencySpecialty = new TaskAgencySpecialty();
                taskAgencySpecialty.setSelect(false);
                if (i== 0) {
                    taskAgencySpecialty.setName("重点任务");
                }else {
                    taskAgencySpecialty.setName("非重点任务");
                }
                tmpData.add(taskAgencySpecialty);
            }

            data = tmpData;
        }
        // Unlike the other methods, the adapter is set after the branch. A caller-supplied list
        // and the newly built one take the same path.
        popupWindow.setRightListSetAdapter(new TaskSingleRightListAdapter(context,
                R.layout.taldarex_quality_selector_right_list_item, data));

        return data;
    }

}
