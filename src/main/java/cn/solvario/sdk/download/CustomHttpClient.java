/*
 * Passes its params to SystemDefaultHttpClient, which builds its connection and routing setup from
 * JVM system properties; it adds nothing of its own.
 */
package cn.solvario.sdk.download;

import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.params.HttpParams;

/** The SDK's HTTP client: it honours the JVM's proxy settings (http.proxyHost, http.proxyPort). */
public class CustomHttpClient extends SystemDefaultHttpClient {

	public CustomHttpClient(HttpParams params) {
		super(params);
	}
}
