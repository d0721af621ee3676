package app.gsn.sacm;

import java.util.Collection;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;

/** What a model tree shows: which contents (the decorator) and with which text (the label provider). */
public class ContentTreeViewer {

	private final AdapterFactory adapterFactory;

	/**
	 * By default there is no label, so getText falls back to the item provider.
	 */
	private Function<Object, String> labelProvider = object -> null;

	/**
	 * By default every child is shown.
	 */
	private BiPredicate<Object, Object> contentDecorator = (parent, child) -> true;

	public ContentTreeViewer(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
	}

	public void setLabelProvider(Function<Object, String> labelProvider) {
		this.labelProvider = labelProvider;
	}

	public void setContentDecorator(BiPredicate<Object, Object> contentDecorator) {
		this.contentDecorator = contentDecorator;
	}

	/** The children that the decorator shows under the parent. */
	public List<Object> filter(Object parent, Collection<?> children) {
		// The children keep their order.
		return children.stream().filter(child -> contentDecorator.test(parent, child)).map(Object.class::cast).toList();
	}

	/** The label provider's text, or the item provider's where it has none. */
	public String getText(Object object) {
		String text = labelProvider.apply(object);
		if (text == null) {
			// The adapter factory has to give an IItemLabelProvider for every object that has no
			// label of its own.
			text = ((IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class)).getText(object);
		}
		return text;
	}
}
