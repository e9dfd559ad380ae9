/*
 * Creates fetchers: the app gets a new HTTP fetcher for the fixed base, and tests get a new
 * fixture-backed fetcher that can optionally render the fixture as a Mustache template.
 */
package at.ixdavan.school.learninglab;

import java.util.Map;

public class FetcherFactory {

  private static Fetcher.BaseUri baseUri = Fetcher.BaseUri.PROD;

  public static Fetcher createForApp() {
    return new Fetcher(baseUri);
  }

  public static Fetcher createForTests(final String testFixtureFilename) {
    return new Fetcher(testFixtureFilename);
  }

  public static Fetcher createForTestsMustache(final String testFixtureFilename, final Map<String, Object> mustacheContext) {
    return new Fetcher(testFixtureFilename, mustacheContext);
  }

}
