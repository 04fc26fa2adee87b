// Stand-in for the Adobe AIR runtime's extension interface (not served by any registry): the AIR
// host loads the extension class, initializes it and asks it for a context.
package com.adobe.fre;

public interface FREExtension {

	FREContext createContext(String extId);

	void dispose();

	void initialize();
}
