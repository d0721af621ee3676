/*
 * Holds the localized messages for SACM import errors; the static block has NLS fill each public
 * static String field from the bundle entry whose key matches the field name.
 */
package app.gsn.sacm;

import org.eclipse.osgi.util.NLS;

/**
 * インポート時に利用するメッセージ
 *
 */
public class ImporterMessages extends NLS {
	
    /** バンドル名 */
	private static final String BUNDLE_NAME = "net.dalvavo.gsn.integration.messages";

	private ImporterMessages() {
	}

	public static String SACMImporter_importError;

	public static String SACMImporter_formatError;

	public static String unsupport_relationship;

    /**
     * 静的初期化子
     */
    static {
        NLS.initializeMessages(BUNDLE_NAME, ImporterMessages.class);
    }
}
