/*
 * Binds one QuestionSelection to a row layout. The row's click listener comes from the selection,
 * and a background view shows only while the selection is selected. The background and both text
 * colours switch between two colour resources depending on whether the question's type is
 * QuestionType.EASEL. setQuestion stores the value, marks dirty bit 0x1 and asks the base class
 * for a rebind, while invalidateAll marks bit 0x2. executeBindings later snapshots and clears
 * those bits under the object's lock and, when either is set, recomputes every view property from
 * the current question.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.answer.QuestionType;
import app.answer.Survey;
import checklist.QuestionSelection;
import solutions.dynamox.predict.R;

public class QuestionBinding extends RollQuestionItemBinding {

    /**
     * Both tables are null because the layout has no included layouts and no view looked up by
     * resource id, so mapBindings finds all four views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Shown only while the question is selected, and filled with the type-dependent colour.
     */
    private final View backgroundView;
    /**
     * Bit 0x1 means the question variable changed and bit 0x2 means a full invalidation. The
     * starting value -1 is narrowed to 0x2 by the invalidateAll call at the end of the
     * constructor. Every read and write holds this object's lock, so a setter racing with
     * executeBindings cannot lose a bit.
     */
    private long mDirtyFlags = -1L;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a four-slot array, one slot per bound
        // view; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Slots 2 and 1 become the base class's two text views. The 0 is the number of observable
        // fields this binding watches, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find these views are cleared now that the views are
        // held in fields.
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[3];
        this.backgroundView.setTag(null);
        this.answerText.setTag(null);
        this.questionText.setTag(null);
        setRootTag(root);
        // Starts the first binding pass so the row is populated even before setQuestion is called.
        // With a null question, that pass hides the background and uses colorPrimary.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial 0x2, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings
                // recompute every property, so a pending 0x1 is covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 44 is the only variable id this layout accepts; any other id returns false and leaves
        // the binding untouched.
        if (44 == variableId) {
            setQuestion((QuestionSelection) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setQuestion(QuestionSelection question) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // reads this.question after taking the flags, sees the new value.
        this.question = question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setter that runs while views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Survey questionQuestion = null;
        QuestionSelection question = this.question;
        int questionQuestionTypeQuestionTypeEASELColorAnswersAreaColorColorPrimary = 0;
        int questionQuestionTypeQuestionTypeEASELColorQuestionEaselTitleColorColorPrimary = 0;
        int questionSelectedGetViewVISIBLEViewGONE = 0;
        View.OnClickListener questionClick = null;
        boolean questionSelectedGet = false;
        int questionQuestionTypeQuestionTypeEASELColorQuestionEaselColorColorPrimary = 0;
        QuestionType questionQuestionTypeQuestionTypeEASEL = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null question leaves selected false, the survey null and the listener null. The
            // row then ends up with no click listener, the background GONE and colorPrimary
            // colours.
            if (question != null) {
                // read question.selected
                questionSelectedGet = question.getSelected();
                // read question.question
                questionQuestion = question.getQuestion();
                // read question.click
                questionClick = question.getOnClickListener();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(questionSelectedGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read question.selected ? View.VISIBLE : View.GONE
            questionSelectedGetViewVISIBLEViewGONE = questionSelectedGet ? View.VISIBLE : View.GONE;

            if (questionQuestion != null) {
                // read question.question.type
                questionQuestionTypeQuestionTypeEASEL = questionQuestion.getType();
            }

            // The comparison tolerates null: a missing survey or type compares unequal to EASEL
            // and falls through to colorPrimary.
            boolean questionQuestionTypeQuestionTypeEASELJavaLangObjectNull = false;
            // read question.question.type == QuestionType.EASEL
            questionQuestionTypeQuestionTypeEASELJavaLangObjectNull = (questionQuestionTypeQuestionTypeEASEL) == (QuestionType.EASEL);
            if ((dirtyFlags & 0x3L) != 0) {
                if(questionQuestionTypeQuestionTypeEASELJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // questionText, backgroundView and answerText each resolve the same choice through
            // their own view's context. Example: a selected EASEL question gives question_easel to
            // all three and shows the background, while an unselected question of another type
            // gives colorPrimary and hides it.
            if(questionQuestionTypeQuestionTypeEASELJavaLangObjectNull) {
                    // read @color/question_easel
                    questionQuestionTypeQuestionTypeEASELColorAnswersAreaColorColorPrimary = ViewDataBinding.getColorFromResource(this.questionText, R.color.question_easel);
            }
            else {
                    // read @color/colorPrimary
                    questionQuestionTypeQuestionTypeEASELColorAnswersAreaColorColorPrimary = ViewDataBinding.getColorFromResource(this.questionText, R.color.colorPrimary);
            }
            if(questionQuestionTypeQuestionTypeEASELJavaLangObjectNull) {
                    // read @color/question_easel
                    questionQuestionTypeQuestionTypeEASELColorQuestionEaselColorColorPrimary = ViewDataBinding.getColorFromResource(backgroundView, R.color.question_easel);
            }
            else {
                    // read @color/colorPrimary
                    questionQuestionTypeQuestionTypeEASELColorQuestionEaselColorColorPrimary = ViewDataBinding.getColorFromResource(backgroundView, R.color.colorPrimary);
            }
            if(questionQuestionTypeQuestionTypeEASELJavaLangObjectNull) {
                    // read @color/question_easel
                    questionQuestionTypeQuestionTypeEASELColorQuestionEaselTitleColorColorPrimary = ViewDataBinding.getColorFromResource(this.answerText, R.color.question_easel);
            }
            else {
                    // read @color/colorPrimary
                    questionQuestionTypeQuestionTypeEASELColorQuestionEaselTitleColorColorPrimary = ViewDataBinding.getColorFromResource(this.answerText, R.color.colorPrimary);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(questionClick);
            // The resolved colour int is wrapped into a drawable so it can be used as the view's
            // background.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(questionQuestionTypeQuestionTypeEASELColorQuestionEaselColorColorPrimary));
            this.backgroundView.setVisibility(questionSelectedGetViewVISIBLEViewGONE);
            this.answerText.setTextColor(questionQuestionTypeQuestionTypeEASELColorQuestionEaselTitleColorColorPrimary);
            this.questionText.setTextColor(questionQuestionTypeQuestionTypeEASELColorAnswersAreaColorColorPrimary);
        }
    }
}
