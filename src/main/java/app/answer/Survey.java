/*
 * Declares the contract for a question record: title, description, type, answer options, ordering
 * and position, visibility and requirement flags, parent and quiz links, a checklist and a
 * RollerPart value. getSlug is the only method with a body; it returns whatever getSensitivity
 * returns, so implementations supply only getSensitivity and setSensitivity for that value.
 */
package app.answer;

import java.util.List;

import app.model2.EntityModel;
import solutions.dynamox.predict.sensitive.RollerPart;

/**
 * Question definition with title, type, options and display flags.
 */
public interface Survey extends EntityModel {
	boolean isEnabled();

	boolean isActive2();

	String getTitle();

	RollerPart getSensitivity();

	void setSensitivity(RollerPart rollerPart);

	QuestionType getType();

	List<Alternative> getOptions();

	void setOrder(int order);

	void setVisible(boolean visible);

	void setEnabled(boolean enabled);

	boolean isRequired();

	boolean isHidden();

	void setType(QuestionType type);

	void setTitle(String titlex);

	int getOrder();

	void setMandatory(boolean mandatory);

	void setDescription(String description);

	String getDescription();

	void setMultiple(boolean multiple);

	void setIdentifier(String Identifier);

	void setName8(String name8);

	void setPosition(int position0);

    String getCode();

    boolean isAudioRequired();

    void setParentId(String parentId);

    String getParentId();

    String getQuizId();

    void setQuizId(String value);

    RouteWorkspace getChecklist();

    default RollerPart getSlug() { return getSensitivity(); }
}
