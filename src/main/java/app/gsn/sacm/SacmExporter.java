/*
 * Exports a GSN module to a SACM file. exportArgumentation picks the module, GsnToSacmConverter
 * turns it into an Argumentation, and SacmStore writes that to the export URI. The factory gives
 * each exporter a resource set with a generic resource factory for every extension. The copier it
 * supplies maps each element to itself rather than copying it.
 */
package app.gsn.sacm;

import SACM.Argumentation.Argumentation;

import com.change_vision.dalvavo.extension.gsn.xmi.SacmStore;
import com.google.common.collect.Iterables;

import java.io.IOException;

import net.dalvavo.emf.common.ecore.BaseCopier;
import net.dalvavo.gsn.model.ModuleUtil;
import net.dalvavo.jomt.jview.ErrorHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SacmExporter extends AbstractSacmExporter {

    /** GSNからSACMへの変換器 */
    private GsnToSacmConverter argumentationBuilder = new GsnToSacmConverter();

    /**
     * {@link SacmExporter} のファクトリ
     */
    public static class SacmExporterFactory implements AbstractSacmExporter.ExporterFactory {

        /**
         * {@inheritDoc}
         *
         * 全ての拡張子に {@link ResourceFactoryImpl} を登録した
         * {@link SacmExporter} のインスタンスを取得する
         */
        @Override
        public AbstractSacmExporter createExporter() {
            SacmExporter exporter = new SacmExporter();
            // The "*" key makes ResourceFactoryImpl the factory for any file extension in this
            // resource set.
            exporter.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
                    .put("*", new ResourceFactoryImpl());
            return exporter;
        }
    }

    /**
     * {@inheritDoc}
     *
     * リソースの先頭要素が Module であればそれを、そうでなければプロジェクトの Module を
     * SACM の Argumentation に変換して保存する
     */
    @Override
    public void exportArgumentation(URI exportURI, IProgressMonitor monitor) {
    	// Only the first key of resourceElements is examined; an empty map yields null, which
    	// falls through to the project's module.
    	Object object = Iterables.getFirst(resourceElements.keySet(), null);
    	net.dalvavo.gsn.model.Module m;
    	if(object instanceof net.dalvavo.gsn.model.Module){
    		m = (net.dalvavo.gsn.model.Module)object;
    	} else {
        	// Falls back to the module of the current project's editing domain.
        	m = ModuleUtil.getModule(ProjectManagerHolder.instance.getCurrentProject().editingDomainHolder.getDomain());
    	}
    	Argumentation argumentation = argumentationBuilder.convert(m);
    	storeArgumentation(exportURI, argumentation);
    }

    /**
     * 保存先URIに Argumentation を保存する。
     *
     * @param exportURI
     */
    private void storeArgumentation(URI exportURI, Argumentation argumentation) {
        SacmStore store = new SacmStore(exportURI.toString());
        try {
            store.store(argumentation);
        } catch (IOException e) {
            // A write failure is passed to ErrorHandler and not rethrown, so callers of
            // exportArgumentation never see the IOException.
            ErrorHandler.handle(e);
        }
    }

    /**
     * {@inheritDoc}
     *
     * 要素をコピーせずそのまま対応付ける {@link ArgumentationCopier} のインスタンスを作成する
     */
    @Override
    protected EcoreUtil.Copier createCopier() {
        return new ArgumentationCopier();
    }

    /**
     * 要素をコピーせず自分自身に対応付けるコピー機能
     */
    protected static class ArgumentationCopier extends BaseCopier {
        /** シリアルバージョンID */
        private static final long serialVersionUID = 1L;

        /**
         * 要素を自分自身に対応付けて登録し、nullを返す
         */
        @Override
        public EObject copy(EObject eObject) {
            // Registers the identity mapping and returns null, so copier lookups give back the
            // original object and nothing is duplicated.
            put(eObject, eObject);
            return null;
        }
    }
}
