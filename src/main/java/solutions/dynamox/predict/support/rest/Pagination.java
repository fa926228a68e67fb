/*
 * Paging metadata read from a server response; PageLoader uses hasNext, next and total to plan the
 * remaining requests, and current to report the last page loaded.
 */
package solutions.dynamox.predict.support.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pagination {
    /**
     * The defaults describe a single page: current 1, total 1 and no next page.
     */
    @Expose
    @SerializedName("current")
    private int current = 1;

    @Expose
    @SerializedName("prev")
    private int prev = 0;

    @Expose
    @SerializedName("hasPrev")
    private boolean hasPrev = false;

    @Expose
    @SerializedName("next")
    private int next = 2;

    @Expose
    @SerializedName("hasNext")
    private boolean hasNext = false;

    @Expose
    @SerializedName("total")
    private int total = 1;

    private int pageSize = 0;

    public Pagination() {
    }

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
