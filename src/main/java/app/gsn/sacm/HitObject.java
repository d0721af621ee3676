package app.gsn.sacm;

/** What is under the cursor during a drag: the diagram element hit and the element a drop goes to. */
public class HitObject {

	private final Object model;

	private final Object target;

	/**
	 * Both values are fixed once set; a new hit needs a new object.
	 */
	public HitObject(Object model, Object target) {
		this.model = model;
		this.target = target;
	}

	public Object getModel() {
		return model;
	}

	public Object getTarget() {
		return target;
	}
}
