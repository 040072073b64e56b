// Stand-in for the Google Ads conversion-tracking service: records each report.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {
	/** Each report as "conversionId/label/value/repeatable". */
	public static final List<String> reports = new ArrayList<String>();

	public static void reportWithConversionId(Context context, String conversionId, String label, String value,
			boolean repeatable) {
		// Only records the report, where the real reporter sends a conversion ping to Google Ads.
		reports.add(conversionId + "/" + label + "/" + value + "/" + repeatable);
	}
}
