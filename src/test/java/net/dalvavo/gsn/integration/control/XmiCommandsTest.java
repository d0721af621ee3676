/*
 * Drives the GSN XMI import and export commands and XmiRoundTripExample against
 * samples/safety-case.xmi. State lives in the ProjectManagerHolder and ProjectAccess singletons,
 * which each test first clears. Import with no project open is expected to open one holding the
 * imported module. A file that is not SACM gives a format error and adds nothing. Export writes
 * the selected module to a file named after its identifier. With nothing selected, export shows a
 * module chooser owned by the main frame, and returns null without writing a file when that
 * chooser is cancelled.
 */
package net.dalvavo.gsn.integration.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.gsn.sacm.AppContext;
import app.gsn.sacm.ImporterMessages;
import app.gsn.sacm.MainFrameView;
import app.gsn.sacm.ProjectAccess;
import app.gsn.sacm.ProjectManagerHolder;
import app.gsn.sacm.SacmImporter;
import app.gsn.sacm.SwingTestSupport;

import SACM.Argumentation.Argumentation;

import com.change_vision.dalvavo.extension.gsn.xmi.SacmLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.model.ModuleUtil;
import net.dalvavo.jomt.XmiRoundTripExample;
import net.dalvavo.jomt.jview.ModelChooserDialog;
import net.dalvavo.jomt.jview.ModelTreeView;

import org.eclipse.emf.common.util.Diagnostic;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmiCommandsTest {

	static final File SAMPLE = new File("samples/safety-case.xmi");

	@TempDir
	Path dir;

	@BeforeEach
	void noProjectOpen() {
		// The singletons keep their state between tests, so the current project and selection are
		// cleared before each one.
		ProjectManagerHolder.instance.setCurrentProject(null);
		ProjectAccess.instance.getSelectionModel().setSelectedObjects(List.of());
	}

	static Module rootModule() {
		// Reaches the current project's editing domain through its editingDomainHolder field; this
		// fails if no project is open.
		return ModuleUtil.getModule(ProjectManagerHolder.instance.getCurrentProject().editingDomainHolder.getDomain());
	}

	@Test
	void importWithNoProjectOpensOneWithTheImportedModule() {
		Diagnostic diagnostic = new GsnImportXMICommand().execute(SAMPLE);

		assertEquals(Diagnostic.OK, diagnostic.getSeverity());
		Module imported = (Module) rootModule().getElements().get(0);
		assertEquals("M1", imported.getIdentifier());
		// The sample's module is expected to import with 15 elements.
		assertEquals(15, imported.getElements().size());
	}

	@Test
	void startImportsTheSampleAndExportsItAgainOrPrintsTheError() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// System.out is swapped for a buffer to capture what main prints, and restored in finally
		// even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			XmiRoundTripExample.main(new String[] { SAMPLE.getPath(), dir.toString() });
			XmiRoundTripExample.main(new String[] { "samples/missing.xmi", dir.toString() });
		} finally {
			System.setOut(stdout);
		}

		// Expected output: a successful run prints "Import: OK" and the exported path, while the
		// missing file prints "Import: ERROR" followed by a line with code 1001 and the format
		// error message.
		assertEquals(List.of("Import: OK", "Exported: " + dir.resolve("M1.xmi"), "Import: ERROR",
				"  code 1001: " + ImporterMessages.SACMImporter_formatError), out.toString().lines().toList());
	}

	@Test
	void importOfAFileThatIsNotSacmAddsNothing() throws Exception {
		Path file = Files.writeString(dir.resolve("notes.xmi"), "<notes/>");

		Diagnostic diagnostic = new GsnImportXMICommand().execute(file.toFile());

		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		assertEquals(SacmImporter.FORMAT_ERROR_CODE, diagnostic.getChildren().get(0).getCode());
		assertTrue(rootModule().getElements().isEmpty());
	}

	@Test
	void exportOfTheSelectedModuleWritesItsIdentifierFile() {
		new GsnImportXMICommand().execute(SAMPLE);
		// Selecting the imported module is what lets export skip the chooser.
		ProjectAccess.instance.getSelectionModel().setSelectedObjects(List.of(rootModule().getElements().get(0)));

		File written = new GsnExportXMICommand().execute(dir.toFile());

		// The file is named after the module's identifier, giving M1.xmi in the given directory.
		assertEquals(dir.resolve("M1.xmi").toFile(), written);
		Argumentation argumentation = new SacmLoader(written.toURI().toString()).getArgumentation();
		assertEquals("M1", argumentation.getId());
		// The exported argumentation is expected to carry id "M1" and 13 argument elements.
		assertEquals(13, argumentation.getArgumentElement().size());
	}

	@Test
	void exportWithNothingSelectedExportsTheModulePickedInTheChooser() throws Exception {
		JFrame mainFrame = new JFrame();
		AppContext.instance.getFrameManager().setMainFrame(new MainFrameView(mainFrame));
		new GsnImportXMICommand().execute(SAMPLE);

		// supplyAsync keeps execute off the test thread, since it blocks while the modal chooser
		// is open.
		CompletableFuture<File> export = CompletableFuture.supplyAsync(() -> new GsnExportXMICommand().execute(dir.toFile()));
		ModelChooserDialog dialog = SwingTestSupport.awaitWindow(ModelChooserDialog.class);
		ModelTreeView tree = SwingTestSupport.find(dialog, ModelTreeView.class, c -> true);
		assertSame(mainFrame, dialog.getOwner());
		assertEquals("Select the Module to export", dialog.getTitle());
		assertEquals(TreeSelectionModel.SINGLE_TREE_SELECTION, tree.getSelectionModel().getSelectionMode());
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		// Every tree node, the root included, must hold a Module, so the chooser offers nothing
		// else.
		assertTrue(Collections.list(root.depthFirstEnumeration()).stream()
				.allMatch(node -> ((DefaultMutableTreeNode) node).getUserObject() instanceof Module));
		// The imported M1 is expected to be the root's first child.
		DefaultMutableTreeNode m1 = (DefaultMutableTreeNode) root.getChildAt(0);
		tree.setSelectionPath(new TreePath(m1.getPath()));
		SwingTestSupport.click(dialog, "OK");

		assertEquals(dir.resolve("M1.xmi").toFile(), export.get(10, TimeUnit.SECONDS));
		mainFrame.dispose();
	}

	@Test
	void cancelledChooserExportsNothing() throws Exception {
		AppContext.instance.getFrameManager().setMainFrame(new MainFrameView(new JFrame()));
		new GsnImportXMICommand().execute(SAMPLE);

		CompletableFuture<File> export = CompletableFuture.supplyAsync(() -> new GsnExportXMICommand().execute(dir.toFile()));
		ModelChooserDialog dialog = SwingTestSupport.awaitWindow(ModelChooserDialog.class);
		SwingTestSupport.click(dialog, "Cancel");

		// A cancelled chooser makes execute return null, and no M1.xmi may be written.
		assertNull(export.get(10, TimeUnit.SECONDS));
		assertFalse(dir.resolve("M1.xmi").toFile().exists());
	}
}
