/*
 * Holds the question and answer text views and a QuestionSelection variable for the
 * roll_question_item layout. A concrete subclass implements setQuestion, and getQuestion returns
 * the protected field. The inflate overloads pass the caller's parent ViewGroup and attach flag
 * straight through to inflateInternal.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import checklist.QuestionSelection;
import solutions.dynamox.predict.R;

public abstract class RollQuestionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView questionText;
    @NonNull
    public final TextView answerText;
    // variables
    @Nullable
    protected QuestionSelection question;

    protected RollQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView questionText
        , TextView answerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionText = questionText;
        this.answerText = answerText;
    }
    public abstract void setQuestion(@Nullable QuestionSelection Question);

    public QuestionSelection getQuestion() { return question; }
    @NonNull
    public static RollQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RollQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view later; with true, the view is added to root during inflation.
        return (RollQuestionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.roll_question_item, root, attachToRoot, component);
    }
}
