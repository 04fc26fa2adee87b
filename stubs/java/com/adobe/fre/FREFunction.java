// Stand-in for the Adobe AIR runtime's native function interface: the host calls a context's
// functions by name with the arguments the game passed.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
