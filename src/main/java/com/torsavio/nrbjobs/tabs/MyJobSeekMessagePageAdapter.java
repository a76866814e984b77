/*
 * Pager for a job seeker's message folders. Positions 0, 1 and 2 open the inbox, sent and draft
 * fragments, while the number of tabs and their titles come from the list of names passed in.
 */
package com.torsavio.nrbjobs.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageDraftFrag;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageInboxFrag;
import com.torsavio.nrbjobs.ui.jobseekers.JobSeekerMessageSentFrag;

import java.util.List;

public class MyJobSeekMessagePageAdapter extends FragmentPagerAdapter {



    private List<String> messageTypeList;

    public MyJobSeekMessagePageAdapter(FragmentManager fm, List<String> messageList) {
        super(fm);
        this.messageTypeList = messageList;
    }

    @Override
    public int getCount() {
        return messageTypeList.size();
    }

    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The list only supplies titles, so its order must follow inbox, sent, draft. With more
        // than three names, the extra positions get a null fragment.
        switch (position) {
            case 0:
                fragment = JobSeekerMessageInboxFrag.newInstance();
                break;
            case 1:
                fragment = JobSeekerMessageSentFrag.newInstance();
                break;
            case 2:
                fragment = JobSeekerMessageDraftFrag.newInstance();
                break;
        }

        return fragment;
    }

    /**
     * This method returns the title of the tab according to the position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return messageTypeList.get(position);
    }
}
