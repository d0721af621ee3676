/*
 * Imports a SACM file in two calls that must run in order. loadArgumentation reads the file into
 * the argumentation field. mergeIntoProject then passes that field, together with the module of
 * the resource set's editing domain, to SacmToGsnConverter. Apart from the null checks, failures
 * are not thrown: a read failure becomes a diagnostic with FORMAT_ERROR_CODE and a conversion
 * failure one with IMPORT_ERROR_CODE, both added to the chain from getDiagnostic. If loading
 * failed, merging uses whatever argumentation held before, which is null on a fresh importer.
 */
package app.gsn.sacm;

import SACM.Argumentation.Argumentation;

import com.change_vision.dalvavo.extension.gsn.xmi.SacmLoader;

import java.util.Map;
import java.util.Objects;

import net.dalvavo.gsn.model.ModuleUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * SACM(xmi)形式の保存フォーマットファイルを取り込み、
 * GSN<=>SACM の変換モデルを利用してプロジェクトへインポートする。
 *
 */
public class SacmImporter extends AbstractSacmImporter {

    /** プラグインID */
    public static final String PLUGIN_ID = "net.dalvavo.gsn.integration.sacm.gsn";

    /** フォーマットエラー時のエラーコード */
    public static final int FORMAT_ERROR_CODE = 1001;

    /** インポートエラー時のエラーコード */
    public static final int IMPORT_ERROR_CODE = 1002;

    /** 変換モデルインスタンス */
    private SacmToGsnConverter modelMerger = new SacmToGsnConverter();

    /** Argumentationインスタンス */
    private Argumentation argumentation;

    /**
     * {@link SacmImporter} のファクトリ
     *
     */
    public static class SacmImporterFactory implements AbstractSacmImporter.ImporterFactory {

        /**
         * {@inheritDoc}
         *
         * {@link SacmImporter} のインスタンスを取得する。
         */
        @Override
        public AbstractSacmImporter createImporter() {
            return new SacmImporter();
        }
    }

    /**
     * {@inheritDoc}
     *
     * {@link SacmLoader} クラスを使用して {@link Argumentation}
     * のインスタンスを取得する
     */
    @Override
    public void loadArgumentation(URI importURI, Map<?, ?> options, IProgressMonitor monitor) {
        // A null URI fails at once with a NullPointerException naming the parameter, before any
        // progress is reported.
        Objects.requireNonNull(importURI, "importURI");

        // One hundred ticks are allotted, but only done() is called, so progress goes straight
        // from start to complete.
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        progress.setTaskName("Loading files...");

        try {
            // Argumentationのロード(読み込み)
            argumentation = readArgumentation(importURI);
        } catch (Exception e) {
            ((DiagnosticChain) getDiagnostic()).add(new BasicDiagnostic(Diagnostic.ERROR, PLUGIN_ID, FORMAT_ERROR_CODE,
                    ImporterMessages.SACMImporter_formatError, new Object[] { e }));
        }
        progress.done();
    }

    /**
     * {@inheritDoc}
     *
     * 取得した {@link SACM.Argumentation.Argumentation} を {@link ResourceSet}
     * に merge する。 {@link EditingDomain} を取得して
     * {@link #mergeArgumentation(EditingDomain, Argumentation)} に委譲する。
     */
    @Override
    public void mergeIntoProject(ResourceSet resourceSet, IProgressMonitor monitor) {
        // A null resource set fails at once with a NullPointerException naming the parameter.
        Objects.requireNonNull(resourceSet, "resourceSet");
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        progress.setTaskName("Merging models into project...");

        // Without an editing domain for the resource set, nothing is merged and no diagnostic is
        // added.
        EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(resourceSet);
        if (domain != null) {
            try {
                mergeArgumentation(domain, argumentation);
            } catch (GsnException e) {
                ((DiagnosticChain) getDiagnostic()).add(new BasicDiagnostic(Diagnostic.ERROR, PLUGIN_ID, IMPORT_ERROR_CODE,
                        ImporterMessages.unsupport_relationship, new Object[] { e }));
            } catch (Exception e) {
                ((DiagnosticChain) getDiagnostic()).add(new BasicDiagnostic(Diagnostic.ERROR, PLUGIN_ID, IMPORT_ERROR_CODE,
                        ImporterMessages.SACMImporter_importError, new Object[] { e }));
            }
        }
        progress.done();
    }

    /**
     * {@link SacmToGsnConverter} を介して GSNと SACMの Argumentation の変換を行う
     * 
     * @param editingDomain
     * @param argumentation
     */
    private void mergeArgumentation(EditingDomain editingDomain, Argumentation argumentation) {
        // The merge target is the module held by the editing domain of the resource set.
        net.dalvavo.gsn.model.Module module = ModuleUtil.getModule(editingDomain);
        modelMerger.convert(module, argumentation);
    }

    /**
     * {@link SacmLoader} を使用して引数で指定されたURIから SACMを読み込む
     *
     * @param importURI URI of the file containing a SACM model
     * @return the {@link Argumentation} instance contained in the imported file
     */
    private Argumentation readArgumentation(URI importURI) {
        // The loader is given the URI as a string, and its Argumentation is returned unchanged.
        SacmLoader sacmLoader = new SacmLoader(importURI.toString());
        return sacmLoader.getArgumentation();
    }
}
