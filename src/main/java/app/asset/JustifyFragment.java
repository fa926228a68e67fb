/*
 * Shows a bottom sheet of stop reasons and, when one is picked, saves a justification for either a
 * Schedulable or a RouteWorkspace node, then spreads it down to that node's child records. Each
 * constructor fills the sheet with one item per StopReason and tags every item with a category id.
 * onActionClicked uses that id to choose justifyWithParent or justifyRoot. Both paths build a
 * RouteJustification in buildRecord, save it, and walk child records through justifyChildren. The
 * three service fields are filled by JustifyFragmentInjector and are used without null checks, so
 * they must be set before an item is clicked.
 */
package app.asset;

import android.content.Context;
import android.location.Location;

import androidx.fragment.app.FragmentManager;

import app.answer.Justification;
import app.answer.RouteJustification;
import app.answer.RouteWorkspace;
import app.answer.Schedulable;
import app.assessment.ProfileService;
import app.assessment.RecordService;
import app.assessment.ScheduleService;
import logging.Logger;
import app.media.ActionsBottomSheet;
import app.media.BaseFragment;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import solutions.dynamox.predict.R;
import solutions.dynamox.predict.sensitive.common.AdherenceUpdater;
import solutions.dynamox.predict.sensitive.common.StopReason;

public class JustifyFragment extends BaseFragment implements ActionsBottomSheet.ActionListener {

    /**
     * Created in each constructor and shown together with this fragment by show; each justify path
     * dismisses both before it starts saving.
     */
    final ActionsBottomSheet selector;
    RouteWorkspace node;
    private Schedulable session;
    RecordService repository;
    ProfileService publisher;
    ScheduleService store;
    /**
     * Becomes the start date of every justification built here; it is reloaded from the session
     * just before each build.
     */
    Date date;
    private OnFinishListener finishListener;
    private OnStartListener startListener;
    /**
     * Optional; when set before a click, its latitude and longitude are copied into the
     * justification.
     */
    Location location;

    /**
     * Item position equals the StopReason ordinal, which lets buildRecord map a click back to its
     * reason; category 1 sends clicks to justifyWithParent. Only session is set, so node stays
     * null.
     */
    public JustifyFragment(Schedulable schedulable, Context context) {
        this.session = schedulable;
        this.date = schedulable.getStartDate();
        final StopReason[] stopReasons = StopReason.values();
        final ArrayList<ActionsBottomSheet.ActionItem> actionItems = new ArrayList<>();
        for (int index = 0; index < stopReasons.length; index++) {
            actionItems.add(new ActionsBottomSheet.ActionItem(context.getString(stopReasons[index].getResId()),
                    0, index, 1));
        }
        this.selector = new ActionsBottomSheet(this, actionItems, context.getString(R.string.title_justify));
    }

    /**
     * Builds the same list with category 0, sending clicks to justifyRoot; session stays null
     * until justifyRoot loads it by the node's note.
     */
    public JustifyFragment(RouteWorkspace node, Context context) {
        this.node = node;
        final StopReason[] stopReasons = StopReason.values();
        final ArrayList<ActionsBottomSheet.ActionItem> actionItems = new ArrayList<>();
        for (int index = 0; index < stopReasons.length; index++) {
            actionItems.add(new ActionsBottomSheet.ActionItem(context.getString(stopReasons[index].getResId()),
                    0, index, 0));
        }
        this.selector = new ActionsBottomSheet(this, actionItems, context.getString(R.string.title_justify));
    }

    /**
     * The deleted flag starts true and, when a node is present, becomes the negation of its type's
     * isElement. Latitude goes into the max value and longitude into the min value, and the end
     * date is the current time. Example: index 2 sets the unit to the third StopReason.
     */
    private RouteJustification buildRecord(int index) {
        final RouteJustification justify = new RouteJustification();
        justify.setDeleted(true);
        justify.setUnit(StopReason.values()[index]);
        if (this.location != null) {
            justify.setMaxValue(location.getLatitude());
            justify.setMinValue(location.getLongitude());
        }
        if (this.session != null) {
            justify.setRoute(this.session);
        }
        if (this.node != null) {
            justify.setDeleted(!this.node.getType().isElement());
            justify.setStatus(this.node);
        }
        justify.setStartDate(this.date);
        justify.setEndDate(new Date());
        return justify;
    }

    /**
     * Works only after the Schedulable constructor, since it reads session directly. It saves the
     * justification and applies it to the workspaces loaded by the session's server id. It then
     * sets the session's end date to the justification's start date, which is the session's own
     * start date, and saves the session; every call blocks the calling thread.
     */
    private void justifyWithParent(int index) {
        this.selector.dismiss();
        this.dismiss();
        this.date = this.session.getStartDate();
        final RouteJustification justify = this.buildRecord(index);
        this.publisher.save(justify).blockingGet();
        final List<RouteWorkspace> children =
                this.repository.loadByRoute(this.session.getServerId()).toList().blockingGet();
        if (children.size() > 0) {
            justifyChildren(children, justify);
        }
        this.session.setEndDate(justify.getStartDate());
        this.store.save(this.session).blockingGet();
    }

    /**
     * Loads the session by the node's note and saves the node's justification. It then applies
     * that justification to the records loaded by the node's server id, passing them through
     * Logger.log. Finally it marks the node JUSTIFIED without waiting for that save, and
     * recomputes adherence for the node's id.
     */
    private void justifyRoot(int index) {
        this.selector.dismiss();
        this.dismiss();
        this.session = this.store.findByServerId(this.node.getNote()).blockingGet();
        this.date = this.session.getStartDate();
        final RouteJustification justify = this.buildRecord(index);
        this.publisher.save(justify).blockingGet();
        final List<RouteWorkspace> children =
                this.repository.loadRecord(this.node.getServerId())
                        .toList()
                        .subscribeOn(Schedulers.single())
                        .map(Logger::log)
                        .blockingGet();
        if (children.size() > 0) {
            justifyChildren(children, justify);
        }
        this.repository.saveRecord(this.node, RouteWorkspace.Status.JUSTIFIED).ignoreElement().subscribe();
        AdherenceUpdater.updateAdherenceByRouteId(this.node.getServerId(), this.store, this.repository);
    }

    /**
     * Recursive walk that skips children already JUSTIFIED or DONE. Each child record copies the
     * unit, dates and coordinates of the top-level justify, which is passed down unchanged. A
     * child with children of its own is recursed into and then has its adherence updated instead
     * of being marked. A leaf child is marked JUSTIFIED with a save nobody waits for.
     */
    private void justifyChildren(List<RouteWorkspace> children, Justification justify) {
        for (RouteWorkspace route : children) {
            if (route.getStatus() == RouteWorkspace.Status.JUSTIFIED
                    || route.getStatus() == RouteWorkspace.Status.DONE) {
                continue;
            }
            final RouteJustification routeJustify = new RouteJustification();
            routeJustify.setDeleted(!route.getType().isElement());
            routeJustify.setUnit(justify.getUnit());
            routeJustify.setStartDate(justify.getStartDate());
            routeJustify.setStatus(route);
            routeJustify.setMaxValue(justify.getMaxValue());
            routeJustify.setMinValue(justify.getMinValue());
            routeJustify.setEndDate(justify.getEndDate());
            this.publisher.save(routeJustify).blockingGet();
            final List<RouteWorkspace> subChildren = this.repository.loadRecord(route.getServerId()).toList().blockingGet();
            if (subChildren.size() > 0) {
                this.justifyChildren(subChildren, justify);
                AdherenceUpdater.updateAdherenceByRouteId(route.getServerId(), this.store, this.repository);
            } else {
                this.repository.saveRecord(route, RouteWorkspace.Status.JUSTIFIED).ignoreElement().subscribe();
            }
        }
    }

    // categoryId 0 comes from the route workspace constructor, 1 from the schedulable one
    @Override
    public void onActionClicked(int index, int categoryId) {
        // The listeners bracket the whole run; because most saves block, onFinish fires after they
        // finish, apart from the status saves nobody waits for. An unknown category id does
        // nothing but still fires both listeners.
        if (startListener != null) {
            startListener.onStart();
        }
        switch (categoryId) {
            case 0:
                this.justifyRoot(index);
                break;
            case 1:
                this.justifyWithParent(index);
                break;
            default:
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    /**
     * Closing the sheet without a choice also dismisses this fragment.
     */
    @Override
    public void onDismissed() {
        this.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Shows the fragment and its selector sheet under the same tag.
        super.show(manager, tag);
        this.selector.show(manager, tag);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnStartListener {
        void onStart();
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
