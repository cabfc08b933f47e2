/*
 * Forwards a tap on a pagination control to one of the four tap callbacks held by the list
 * pagination model, chosen by mode.
 */
package app.daldatix.ui;

import android.view.View;

import com.tormevia.nmg.model.vmodel.NewsArticleVModel;

public final class PaginationClickListener implements View.OnClickListener {
    public final int mode;
    public final NewsArticleVModel.ListPagination pagination;

    /**
     * The mode is fixed at construction. onClick dereferences the pagination model without a null
     * check.
     */
    public PaginationClickListener(NewsArticleVModel.ListPagination listPagination, int i2) {
        this.mode = i2;
        this.pagination = listPagination;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Modes 4 to 6 repeat modes 0 to 2 (first, last, next). Mode 3 and any value outside 0 to
        // 6 fall through to the preview callback.
        switch (mode) {
            case 0:
                this.pagination.getOnTapFirstPage().invoke();
                return;
            case 1:
                this.pagination.getOnTapLastPage().invoke();
                return;
            case 2:
                this.pagination.getOnTapNext().invoke();
                return;
            case 3:
                this.pagination.getOnTapPreview().invoke();
                return;
            case 4:
                this.pagination.getOnTapFirstPage().invoke();
                return;
            case 5:
                this.pagination.getOnTapLastPage().invoke();
                return;
            case 6:
                this.pagination.getOnTapNext().invoke();
                return;
            default:
                this.pagination.getOnTapPreview().invoke();
                return;
        }
    }
}
