/*
 * Abstract binding for the checklist question layout. It exposes the question's inputs, buttons,
 * recycler lists and text views as public fields, and keeps the bound QuestionItem for a concrete
 * subclass to apply. A subclass constructor passes in the views found in the layout, and this
 * constructor copies them into the fields. inflate goes through the data binding runtime with no
 * parent, so the caller attaches the root itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checklist.QuestionItem;

public abstract class ChecklistQuestionBinding extends ViewDataBinding {
  
public final RecyclerView optionsRecycler;
public final Button submitButton;
public final ImageButton previousButton;
public final ImageButton nextButton;
public final ImageButton actionButton;
public final AppCompatButton yesButton;
public final AppCompatButton noButton;
public final ImageButton closeButton;
public final CardView questionCard;
public final TextInputEditText answerInput;
public final EditText noteInput;
public final ImageView questionImage;
public final TextInputLayout answerLayout;
public final ConstraintLayout containerLayout;
public final TextInputLayout noteLayout;
public final ProgressBar progressBar;
public final ConstraintLayout buttonsLayout;
public final ConstraintLayout contentLayout;
public final TextInputLayout commentLayout;
public final RecyclerView attachmentsRecycler;
public final RecyclerView thumbnailsRecycler;
public final EditText commentInput;
public final NestedScrollView scrollView;
public final TextView titleText;
public final TextView subtitleText;
public final TextInputEditText numberInput;
  

/**
 * Returned by getViewModel; it stays null until an implementation of setViewModel stores a model
 * here.
 */
protected QuestionItem viewModel;


/**
 * Views are matched by argument position, not by name, so the order must match what the subclass
 * passes from its bindings array; swapping two arguments of the same type would compile but bind
 * the wrong widget.
 */
protected ChecklistQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout head, RecyclerView optionsRecycler, ConstraintLayout footer, Button submitButton, ImageButton previousButton, ImageButton nextButton, ImageButton actionButton, AppCompatButton yesButton, AppCompatButton noButton, ImageButton closeButton, CardView questionCard, View separator, TextInputEditText answerInput, EditText noteInput, ImageView questionImage, TextInputLayout answerLayout, ConstraintLayout container, ConstraintLayout containerLayout, TextInputLayout hintLayout, TextInputLayout noteLayout, ProgressBar progressBar, ConstraintLayout buttonsLayout, ConstraintLayout contentLayout, TextInputLayout bottom, RecyclerView attachmentsRecycler, RecyclerView thumbnailsRecycler, EditText commentInput, NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextInputEditText numberInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsRecycler = optionsRecycler;
    this.submitButton = submitButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.actionButton = actionButton;
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.closeButton = closeButton;
    this.questionCard = questionCard;
    this.answerInput = answerInput;
    this.noteInput = noteInput;
    this.questionImage = questionImage;
    this.answerLayout = answerLayout;
    this.containerLayout = containerLayout;
    this.noteLayout = noteLayout;
    this.progressBar = progressBar;
    this.buttonsLayout = buttonsLayout;
    this.contentLayout = contentLayout;
    // The argument named bottom is the one stored as commentLayout.
    this.commentLayout = bottom;
    this.attachmentsRecycler = attachmentsRecycler;
    this.thumbnailsRecycler = thumbnailsRecycler;
    this.commentInput = commentInput;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.numberInput = numberInput;
  }
  

public abstract void setViewModel(QuestionItem viewModel);

    public QuestionItem getViewModel() { return viewModel; }
/**
 * Inflates with the default component, no parent and attachToRoot false, so the returned root gets
 * no layout params from a parent until it is added somewhere.
 */
public static ChecklistQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Deprecated overload that takes the caller's own binding component; the cast relies on the
   * runtime mapping fragment_checklist_question to a subclass of this type.
   */
  @Deprecated
  public static ChecklistQuestionBinding inflate(LayoutInflater inflater, Object component) {
    return (ChecklistQuestionBinding)ViewDataBinding.inflateInternal(inflater, solutions.dynamox.predict.R.layout.fragment_checklist_question, null, false, component);
  }
}
