/*
 * Carries three integer counts for an employer dashboard graph: entry, mid and top level.
 */
package com.torsavio.nrbjobs.models.employerdashboard;

public class GraphData {

    /**
     * The three values are independent and default to 0; nothing here sums them or keeps them in
     * proportion, and the setters store any value unchecked.
     */
    private int entry_level;
    private int mid_level;
    private int top_level;

    public int getMid_level() {
        return mid_level;
    }

    public void setMid_level(int mid_level) {
        this.mid_level = mid_level;
    }

    public int getTop_level() {
        return top_level;
    }

    public void setTop_level(int top_level) {
        this.top_level = top_level;
    }

    public int getEntry_level() {
        return entry_level;
    }

    public void setEntry_level(int entry_level) {
        this.entry_level = entry_level;
    }
}
