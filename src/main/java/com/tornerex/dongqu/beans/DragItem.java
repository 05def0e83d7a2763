/*
 * A tile for the column editor: id, title, a string type and whether the tile may be dragged, all
 * set by the constructor and changeable through setters.
 */
package com.tornerex.dongqu.beans;

/**
 * A column tile of the column editor; type "1" is a department, "2" a county.
 */
public class DragItem {

    private int id;
    private String title;
    /**
     * A String, so compare it with equals against "1" or "2"; using == tests reference identity.
     */
    private String type;
    /**
     * Only a stored flag; this class does not enforce it, so any drag rule lives with the caller.
     */
    private boolean canDrag;

    public DragItem(int id, String title, String type, boolean canDrag) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.canDrag = canDrag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}
