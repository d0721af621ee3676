/*
 * Stand-in for the host tool's SysML notation: a requirement diagram.
 */
package net.dalvavo.sysml15.sysml.notation;

import net.dalvavo.jmodel.UMLDiagram;

public class SysMLRequirementDiagram extends UMLDiagram {
}
