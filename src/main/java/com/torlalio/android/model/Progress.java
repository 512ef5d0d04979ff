/*
 * Describes one stage of the sign-up progress: its position, its name and the dated events under
 * it.
 */
package com.torlalio.android.model;

import java.util.List;

/**
 * A stage of the sign-up progress (progress: progress[]) with its dated nodes.
 */
public class Progress {

    /**
     * This is an int, so it reads 0 until set.
     */
    private int index;
    private String name;
    /**
     * This stays null until set; it is not defaulted to an empty list.
     */
    private List<ProgressNode> node;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProgressNode> getNode() {
        return node;
    }

    public void setNode(List<ProgressNode> node) {
        this.node = node;
    }
}
