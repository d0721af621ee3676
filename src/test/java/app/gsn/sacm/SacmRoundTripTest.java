/*
 * Tests the SACM XMI importer and exporter. A sample GSN module is exported to a temporary file
 * and imported into a new project's editing domain, and the two are compared by a sorted text
 * description of nodes and links. Other cases write SACM argumentation directly with SacmStore to
 * check the importer's diagnostics. These cover a file that is not SACM, evidence asserted between
 * two claims, and a claim without an identifier that is reported through ErrorReporter's logger.
 * The last case exports an empty module list while a project is current and checks that the
 * project's root module is written instead.
 */
package app.gsn.sacm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SACM.Argumentation.Argumentation;
import SACM.Argumentation.ArgumentationFactory;
import SACM.Argumentation.AssertedEvidence;
import SACM.Argumentation.Claim;

import com.change_vision.dalvavo.extension.gsn.xmi.SacmStore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import net.dalvavo.gsn.model.ArgumentAsset;
import net.dalvavo.gsn.model.ArgumentationElement;
import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.model.ModuleUtil;
import net.dalvavo.gsn.model.Relationship;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SacmRoundTripTest {

	/**
	 * Shared factory used by the sample and tests to create GSN modules, nodes and relationships.
	 */
	static final GSNFactory GSN = GSNFactory.eINSTANCE;

	@TempDir
	Path dir;

	/** G1 supportedBy S1, S1 supportedBy G2 and G3, G2 supportedBy Sn1, G1 inContextOf C1, A1 and J1, S1 inContextOf J1; J1 is listed after its links. */
	static Module sampleModule() {
		Module module = asset(GSN.createModule(), "M1", "Safety case");
		Goal g1 = asset(GSN.createGoal(), "G1", "System is safe");
		ArgumentAsset s1 = asset(GSN.createStrategy(), "S1", "Argue over hazards");
		Goal g2 = asset(GSN.createGoal(), "G2", "Hazard H1 is mitigated");
		Goal g3 = asset(GSN.createGoal(), "G3", "Hazard H2 is mitigated");
		// describe appends ":undeveloped" for this goal, so the flag has to survive export and
		// import for the sets to match.
		g3.setIsUndeveloped(true);
		ArgumentAsset sn1 = asset(GSN.createSolution(), "Sn1", "Test report");
		ArgumentAsset c1 = asset(GSN.createContext(), "C1", "Operating context");
		ArgumentAsset a1 = asset(GSN.createAssumption(), "A1", "Operators are trained");
		ArgumentAsset j1 = asset(GSN.createJustification(), "J1", "Standard practice");
		// J1 is left out here and added only after the links that point to it, so the round trip
		// covers links whose target comes later in the element list.
		module.getElements().addAll(List.of(g1, s1, g2, g3, sn1, c1, a1));
		link(module, GSN.createSupportedBy(), g1, s1);
		link(module, GSN.createSupportedBy(), s1, g2);
		link(module, GSN.createSupportedBy(), s1, g3);
		link(module, GSN.createSupportedBy(), g2, sn1);
		link(module, GSN.createInContextOf(), g1, c1);
		link(module, GSN.createInContextOf(), g1, a1);
		link(module, GSN.createInContextOf(), g1, j1);
		link(module, GSN.createInContextOf(), s1, j1);
		module.getElements().add(j1);
		return module;
	}

	/**
	 * Returns the same object under its own type, so callers keep Goal or Module without a cast;
	 * it also sets the identifier on the root module in the last test.
	 */
	static <T extends ArgumentAsset> T asset(T asset, String identifier, String content) {
		asset.setIdentifier(identifier);
		asset.setContent(content);
		return asset;
	}

	static void link(Module module, Relationship relationship, ArgumentAsset source, ArgumentAsset target) {
		relationship.setSource(source);
		relationship.setTarget(target);
		// Relationships go into the same element list as nodes; describe tells them apart by type.
		module.getElements().add(relationship);
	}

	/** A project's editing domain whose resource holds an empty root Module. */
	static TransactionalEditingDomain newProject() {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		// The resource is only in memory and never saved; the empty root Module added to it is
		// what ModuleUtil.getModule is expected to find for this domain.
		Resource resource = new ResourceImpl(URI.createURI("project:/model"));
		domain.getResourceSet().getResources().add(resource);
		resource.getContents().add(GSN.createModule());
		return domain;
	}

	static AbstractSacmImporter importInto(TransactionalEditingDomain domain, URI file) {
		AbstractSacmImporter importer = new SacmImporter.SacmImporterFactory().createImporter();
		// The file is loaded before the merge, and failures are read back from getDiagnostic
		// rather than thrown, which is how the error tests inspect them.
		importer.loadArgumentation(file, null, null);
		importer.mergeIntoProject(domain.getResourceSet(), null);
		return importer;
	}

	/** Each node as kind:identifier:content, each link as kind:source->target. */
	static Set<String> describe(Module module) {
		// A TreeSet sorts and de-duplicates the lines, so two modules compare equal whatever order
		// their elements come in, e.g. with J1 listed last in the sample.
		Set<String> lines = new TreeSet<>();
		for (ArgumentationElement e : module.getElements()) {
			if (e instanceof ArgumentAsset a) {
				lines.add(a.eClass().getName() + ":" + a.getIdentifier() + ":" + a.getContent()
						+ (a instanceof Goal g && g.isUndeveloped() ? ":undeveloped" : ""));
			} else if (e instanceof Relationship r) {
				// Links are keyed by endpoint identifiers, e.g. "SupportedBy:G1->S1".
				lines.add(r.eClass().getName() + ":" + r.getSource().getIdentifier() + "->" + r.getTarget().getIdentifier());
			}
		}
		return lines;
	}

	@Test
	void exportedModuleImportsBackWithSameNodesAndLinks() throws Exception {
		Module module = sampleModule();
		URI file = URI.createFileURI(dir.resolve("M1.xmi").toString());
		new SacmExporter.SacmExporterFactory().createExporter().export(List.of(module), file, null);

		TransactionalEditingDomain project = newProject();
		AbstractSacmImporter importer = importInto(project, file);

		// The diagnostic's text is passed as the failure message so any import problem shows up in
		// the report.
		assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), importer.getDiagnostic().toString());
		Module root = ModuleUtil.getModule(project);
		// The imported module is expected as the single child of the project's root module, not
		// merged into the root itself.
		assertEquals(1, root.getElements().size());
		Module imported = (Module) root.getElements().get(0);
		assertEquals("M1", imported.getIdentifier());
		assertEquals(describe(module), describe(imported));
	}

	@Test
	void fileThatIsNotSacmGivesFormatError() throws Exception {
		// Plain text that is not XMI, to trigger the format error.
		Path file = Files.writeString(dir.resolve("plain.xmi"), "not a model");
		TransactionalEditingDomain project = newProject();

		Diagnostic diagnostic = importInto(project, URI.createFileURI(file.toString())).getDiagnostic();

		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		assertEquals(SacmImporter.FORMAT_ERROR_CODE, diagnostic.getChildren().get(0).getCode());
		assertEquals(ImporterMessages.SACMImporter_formatError, diagnostic.getChildren().get(0).getMessage());
		// A format error must leave the project's root module empty.
		assertTrue(ModuleUtil.getModule(project).getElements().isEmpty());
	}

	@Test
	void evidenceFromClaimIsUnsupported() throws Exception {
		Argumentation argumentation = ArgumentationFactory.eINSTANCE.createArgumentation();
		Claim premise = ArgumentationFactory.eINSTANCE.createClaim();
		Claim conclusion = ArgumentationFactory.eINSTANCE.createClaim();
		AssertedEvidence evidence = ArgumentationFactory.eINSTANCE.createAssertedEvidence();
		// AssertedEvidence between two claims is the case the importer is expected to reject with
		// IMPORT_ERROR_CODE.
		evidence.getSource().add(premise);
		evidence.getTarget().add(conclusion);
		argumentation.getArgumentElement().addAll(List.of(premise, conclusion, evidence));
		URI file = URI.createFileURI(dir.resolve("evidence.xmi").toString());
		new SacmStore(file.toString()).store(argumentation);

		Diagnostic diagnostic = importInto(newProject(), file).getDiagnostic();

		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		assertEquals(SacmImporter.IMPORT_ERROR_CODE, diagnostic.getChildren().get(0).getCode());
		assertEquals(ImporterMessages.unsupport_relationship, diagnostic.getChildren().get(0).getMessage());
	}

	@Test
	void claimWithoutIdIsAddedAndReported() throws Exception {
		Argumentation argumentation = ArgumentationFactory.eINSTANCE.createArgumentation();
		Claim claim = ArgumentationFactory.eINSTANCE.createClaim();
		claim.setContent("No id");
		argumentation.getArgumentElement().add(claim);
		URI file = URI.createFileURI(dir.resolve("noid.xmi").toString());
		new SacmStore(file.toString()).store(argumentation);
		List<String> reported = new ArrayList<>();
		// Collects each message logged to ErrorReporter's logger so the test can check what was
		// reported.
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				reported.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		Logger.getLogger(ErrorReporter.class.getName()).addHandler(handler);
		TransactionalEditingDomain project = newProject();
		// The finally block removes the handler even when the assertion fails, so this global
		// logger stops feeding the list once the test ends.
		try {
			assertEquals(Diagnostic.OK, importInto(project, file).getDiagnostic().getSeverity());
		} finally {
			Logger.getLogger(ErrorReporter.class.getName()).removeHandler(handler);
		}

		Module imported = (Module) ModuleUtil.getModule(project).getElements().get(0);
		Goal goal = (Goal) imported.getElements().get(0);
		// The claim still becomes a Goal with a null identifier and the diagnostic stays OK; the
		// missing identifier shows up only in the log.
		assertNull(goal.getIdentifier());
		assertEquals("No id", goal.getContent());
		assertEquals(List.of("The identifier of the Goal is not set"), reported);
		assertFalse(imported.getElements().isEmpty());
	}

	@Test
	void exportWithNoElementsTakesTheProjectModule() throws Exception {
		TransactionalEditingDomain domain = newProject();
		Module root = ModuleUtil.getModule(domain);
		// The root module gets identifier "Root" so the exported file can be traced back to it
		// after import.
		asset(root, "Root", "Project");
		root.getElements().add(asset(GSN.createGoal(), "G1", "Goal"));
		// With an empty module list the exporter falls back to the current project, so one is set
		// here and cleared in finally to keep later tests free of it.
		ProjectManagerHolder.instance.setCurrentProject(new ProjectManagerHolder.Project(domain));
		URI file = URI.createFileURI(dir.resolve("root.xmi").toString());
		try {
			new SacmExporter.SacmExporterFactory().createExporter().export(List.of(), file, null);
		} finally {
			ProjectManagerHolder.instance.setCurrentProject(null);
		}

		TransactionalEditingDomain other = newProject();
		importInto(other, file);
		Module imported = (Module) ModuleUtil.getModule(other).getElements().get(0);
		assertEquals("Root", imported.getIdentifier());
		// Only the root's single goal is expected, showing that the root's own contents were
		// exported.
		assertEquals(Set.of("Goal:G1:Goal"), describe(imported));
	}
}
