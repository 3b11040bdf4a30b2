/*
 * Builds the language-server injector by mixing the runtime module with the IDE module;
 * Modules2.mixin lets the later IDE module's bindings override runtime ones where both bind the
 * same type.
 */
package com.st.stellar.noc.ide;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.st.stellar.noc.NocCfgRuntimeModule;
import com.st.stellar.noc.NocCfgStandaloneSetup;

import org.eclipse.xtext.util.Modules2;

/**
 * Initialization support for running Xtext languages as language servers.
 */
@SuppressWarnings("all")
public class NocCfgIdeSetup extends NocCfgStandaloneSetup {
  @Override
  public Injector createInjector() {
    return Guice.createInjector(Modules2.mixin(new NocCfgRuntimeModule(), new NocCfgIdeModule()));
  }
}
