/*
 * Generic Gson shape of one page of server results, with the records under "docs" and the paging
 * data under "pages". Both fields start non-null, so a response lacking either key still yields an
 * empty list or a default Pagination.
 */
package solutions.dynamox.predict.support.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PagedResponse<T> {

    @Expose
    @SerializedName("docs")
    private List<T> docs = new ArrayList<>();

    @Expose
    @SerializedName("pages")
    private Pagination pages = new Pagination();

    public PagedResponse() {
    }

    public List<T> getDocs() {
        return docs;
    }

    public Pagination getPages() {
        return pages;
    }

    public void setDocs(List<T> docs) {
        this.docs = docs;
    }

    public void setPages(Pagination pages) {
        this.pages = pages;
    }
}
