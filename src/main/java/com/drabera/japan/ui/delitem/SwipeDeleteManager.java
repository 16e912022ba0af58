package com.drabera.japan.ui.delitem;

/**
 * Keeps the one swipe-to-delete row that is open: opening a row closes the one open before.
 */
public class SwipeDeleteManager {
    private static final SwipeDeleteManager instance = new SwipeDeleteManager();
    private SwipeDeleteLayout openLayout;

    public static SwipeDeleteManager getInstance() {
        return instance;
    }

    private SwipeDeleteManager() {
    }

    /**
     * Records the row being opened, closing the row open before.
     */
    void setOpen(SwipeDeleteLayout layout) {
        if (openLayout != null && openLayout != layout) {
            openLayout.close();
        }
        openLayout = layout;
    }

    /**
     * True when a row other than the given one is open.
     */
    boolean isOtherOpen(SwipeDeleteLayout layout) {
        return openLayout != null && openLayout != layout;
    }

    /**
     * Closes the open row, if any.
     */
    public void close() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }
}
