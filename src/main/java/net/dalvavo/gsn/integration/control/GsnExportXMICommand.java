/*
 * Supplies the XMI export command with the Module to export and its default name. getExportTarget
 * takes the first Module in the current selection. Only when there is none does it build a
 * single-selection tree of the current project's modules and show it in a chooser dialog owned by
 * the main frame. The tree view is disposed once the dialog's selection has been read.
 */
package net.dalvavo.gsn.integration.control;

import app.gsn.sacm.AppContext;
import app.gsn.sacm.ContentTreeViewer;
import app.gsn.sacm.DecoratorFactory;
import app.gsn.sacm.ModelLookup;
import app.gsn.sacm.ModelTreeDialogBuilder;
import app.gsn.sacm.MessageBundleProvider;
import app.gsn.sacm.ProjectAccess;
import app.gsn.sacm.ProjectManagerHolder;
import app.gsn.sacm.TreeViewIds;

import java.awt.Frame;
import java.util.Arrays;
import java.util.Objects;

import net.dalvavo.emf.edit.provider.swing.SwingProviderUtil;
import net.dalvavo.gsn.model.GSNPackage;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.model.ModuleUtil;
import net.dalvavo.jomt.jcontrol.ExportXMICommand;
import net.dalvavo.jomt.jview.ModelChooserDialog;
import net.dalvavo.jomt.jview.ModelTreeView;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/** Exports the selected Module, asking the user to choose one if none is selected. */
public class GsnExportXMICommand extends ExportXMICommand {

  @Override
  protected EObject getExportTarget() {
    Module module = ModelLookup.findFirstInstance(ProjectAccess.instance.getSelectionModel().getSelectedObjects(),
        Module.class);
    if (module != null) {
      return module;
    }
    return chooseModule();
  }

  private Module chooseModule() {
    Frame owner = AppContext.instance.getFrameManager().getMainFrame().getComponent();
    ModelTreeView moduleTree = createModuleChooser();
    ModelChooserDialog dialog = new ModelChooserDialog(owner, moduleTree, moduleTree.getModel(),
        localize("ui.module_chooser_dialog.title"));
    dialog.setVisible(true);
    EObject selection = dialog.getSelectedObject();
    SwingProviderUtil.dispose(moduleTree);
    if (selection instanceof Module) {
      return (Module) selection;
    }
    // Reached when the dialog yields nothing or a non-Module object, so getExportTarget can return
    // null.
    return null;
  }

  private String localize(String key) {
    // Falls back to the key itself when the bundle returns null for it.
    return Objects.toString(MessageBundleProvider.getInstance().getString(key), key);
  }

  private ModelTreeView createModuleChooser() {
    ModelTreeView moduleTree = new ModelTreeView();
    AdapterFactoryEditingDomain domain = (AdapterFactoryEditingDomain) ProjectManagerHolder.instance
        .getCurrentProject().editingDomainHolder.getDomain();
    Module initialInput = ModuleUtil.getModule(domain);
    ContentTreeViewer contentViewer = new ContentTreeViewer(domain.getAdapterFactory());
    contentViewer.setLabelProvider(TreeViewIds.Registry.instance.services.labelProviders.get(
        "net.dalvavo.StructureTree"));
    contentViewer.setContentDecorator(DecoratorFactory.forTypes(
        GSNPackage.Literals.MODULE,
        Arrays.asList(GSNPackage.Literals.MODULE)).createContentDecorator());
    // Single selection matches chooseModule, which reads one selected object.
    ModelTreeDialogBuilder.forDomain(domain)
        .viewer(contentViewer)
        .input(initialInput)
        .multiSelection(false)
        .applyTo(moduleTree);
    return moduleTree;
  }

  @Override
  protected String getDefaultName(EObject exported) {
    // The assert runs only with assertions enabled; otherwise a non-Module fails at the cast.
    assert exported instanceof Module;
    Module module = (Module) exported;
    return module.getIdentifier();
  }
}
