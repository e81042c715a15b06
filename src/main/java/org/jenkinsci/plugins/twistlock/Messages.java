/*
 * Supplies the plugin's user-facing text by looking up keys in the resource bundle held for this
 * class. Each message key has two accessors. The plain-named one formats the text at once, while
 * the underscore-prefixed one returns a Localizable that keeps the holder, the key and any
 * arguments so the text can be rendered later. Accessors that take arg0 pass it into the message
 * as its only argument; the others take none.
 */
package org.jenkinsci.plugins.twistlock;

import org.jvnet.localizer.Localizable;
import org.jvnet.localizer.ResourceBundleHolder;

public class Messages {

	/**
	 * Shared by every accessor; ResourceBundleHolder.get ties the bundle lookup to this class, so
	 * keys are resolved against the bundle that belongs with it.
	 */
	private final static ResourceBundleHolder holder = ResourceBundleHolder.get(Messages.class);

	/**
	 * Formats the key at call time, so the returned string is fixed in whatever locale applies to
	 * this call.
	 */
	public static String ResultAction_OneFixedWarning() {
		return holder.format("ResultAction.OneFixedWarning");
	}

	/**
	 * Nothing is formatted here: the Localizable resolves the key only when its text is requested,
	 * so one object can be shown later in different locales.
	 */
	public static Localizable _ResultAction_OneFixedWarning() {
		return new Localizable(holder, "ResultAction.OneFixedWarning");
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static String ResultAction_MultipleNewWarnings(Object arg0) {
		// arg0 fills the single placeholder in this message; any object is accepted and turned
		// into text by the bundle's formatting.
		return holder.format("ResultAction.MultipleNewWarnings", arg0);
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static Localizable _ResultAction_MultipleNewWarnings(Object arg0) {
		return new Localizable(holder, "ResultAction.MultipleNewWarnings", arg0);
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static String ResultAction_HealthReportMultipleItems(Object arg0) {
		// Only the multiple-items health text takes an argument, so the wording for the no-item
		// and single-item cases lives entirely in the bundle text.
		return holder.format("ResultAction.HealthReportMultipleItems", arg0);
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static Localizable _ResultAction_HealthReportMultipleItems(Object arg0) {
		return new Localizable(holder, "ResultAction.HealthReportMultipleItems", arg0);
	}

	public static String Portlet_WarningsNewVsFixedGraph() {
		return holder.format("Portlet.WarningsNewVsFixedGraph");
	}

	public static Localizable _Portlet_WarningsNewVsFixedGraph() {
		return new Localizable(holder, "Portlet.WarningsNewVsFixedGraph");
	}

	public static String Portlet_WarningsTable() {
		return holder.format("Portlet.WarningsTable");
	}

	public static Localizable _Portlet_WarningsTable() {
		return new Localizable(holder, "Portlet.WarningsTable");
	}

	public static String FixedVulnerabilitiesDetail_Name() {
		return holder.format("FixedVulnerabilitiesDetail.Name");
	}

	public static Localizable _FixedVulnerabilitiesDetail_Name() {
		return new Localizable(holder, "FixedVulnerabilitiesDetail.Name");
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static String ResultAction_MultipleFixedWarnings(Object arg0) {
		return holder.format("ResultAction.MultipleFixedWarnings", arg0);
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static Localizable _ResultAction_MultipleFixedWarnings(Object arg0) {
		return new Localizable(holder, "ResultAction.MultipleFixedWarnings", arg0);
	}

	public static String ResultAction_Summary() {
		return holder.format("ResultAction.Summary");
	}

	public static Localizable _ResultAction_Summary() {
		return new Localizable(holder, "ResultAction.Summary");
	}

	public static String Column_Description() {
		return holder.format("Column.Description");
	}

	public static Localizable _Column_Description() {
		return new Localizable(holder, "Column.Description");
	}

	/**
	 * The image messages follow the same split: the plural form takes one argument, and the single
	 * form takes none.
	 */
	public static String ResultAction_MultipleImages(Object arg0) {
		return holder.format("ResultAction.MultipleImages", arg0);
	}

	public static Localizable _ResultAction_MultipleImages(Object arg0) {
		return new Localizable(holder, "ResultAction.MultipleImages", arg0);
	}

	public static String ResultAction_HealthReportSingleItem() {
		return holder.format("ResultAction.HealthReportSingleItem");
	}

	public static Localizable _ResultAction_HealthReportSingleItem() {
		return new Localizable(holder, "ResultAction.HealthReportSingleItem");
	}

	public static String Portlet_WarningsPriorityGraph() {
		return holder.format("Portlet.WarningsPriorityGraph");
	}

	public static Localizable _Portlet_WarningsPriorityGraph() {
		return new Localizable(holder, "Portlet.WarningsPriorityGraph");
	}

	public static String Column_Header() {
		return holder.format("Column.Header");
	}

	public static Localizable _Column_Header() {
		return new Localizable(holder, "Column.Header");
	}

	public static String ResultAction_OneNewWarning() {
		return holder.format("ResultAction.OneNewWarning");
	}

	public static Localizable _ResultAction_OneNewWarning() {
		return new Localizable(holder, "ResultAction.OneNewWarning");
	}

	public static String ResultAction_HealthReportNoItem() {
		return holder.format("ResultAction.HealthReportNoItem");
	}

	public static Localizable _ResultAction_HealthReportNoItem() {
		return new Localizable(holder, "ResultAction.HealthReportNoItem");
	}

	public static String NewVulnerabilitiesDetail_Name() {
		return holder.format("NewVulnerabilitiesDetail.Name");
	}

	public static Localizable _NewVulnerabilitiesDetail_Name() {
		return new Localizable(holder, "NewVulnerabilitiesDetail.Name");
	}

	public static String ProjectAction_Name() {
		return holder.format("ProjectAction.Name");
	}

	public static Localizable _ProjectAction_Name() {
		return new Localizable(holder, "ProjectAction.Name");
	}

	public static String Trend_Name() {
		return holder.format("Trend.Name");
	}

	public static Localizable _Trend_Name() {
		return new Localizable(holder, "Trend.Name");
	}

	public static String Publisher_Name() {
		return holder.format("Publisher.Name");
	}

	public static Localizable _Publisher_Name() {
		return new Localizable(holder, "Publisher.Name");
	}

	/**
	 * BuildScannerDescriptor.getDisplayName returns this, so it is the build step's name on the
	 * configuration screen.
	 */
	public static String Builder_Name() {
		return holder.format("Builder.Name");
	}

	public static Localizable _Builder_Name() {
		return new Localizable(holder, "Builder.Name");
	}

	/**
	 * BuildScannerDescriptor.doCheckSuffixMatch returns this as its error text for any rejected
	 * suffix pattern.
	 */
	public static String PatternError() {
		return holder.format("PatternError");
	}

	public static Localizable _PatternError() {
		return new Localizable(holder, "PatternError");
	}

	public static String ResultAction_OneWarning() {
		return holder.format("ResultAction.OneWarning");
	}

	public static Localizable _ResultAction_OneWarning() {
		return new Localizable(holder, "ResultAction.OneWarning");
	}

	public static String ResultAction_OneImage() {
		return holder.format("ResultAction.OneImage");
	}

	public static Localizable _ResultAction_OneImage() {
		return new Localizable(holder, "ResultAction.OneImage");
	}

	public static String Portlet_WarningsTotalsGraph() {
		return holder.format("Portlet.WarningsTotalsGraph");
	}

	public static Localizable _Portlet_WarningsTotalsGraph() {
		return new Localizable(holder, "Portlet.WarningsTotalsGraph");
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static String ResultAction_MultipleWarnings(Object arg0) {
		return holder.format("ResultAction.MultipleWarnings", arg0);
	}

	@SuppressWarnings({
		"UnusedDeclaration"
	})
	public static Localizable _ResultAction_MultipleWarnings(Object arg0) {
		return new Localizable(holder, "ResultAction.MultipleWarnings", arg0);
	}

}
