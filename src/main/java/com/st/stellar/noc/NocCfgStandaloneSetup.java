package com.st.stellar.noc;

/**
 * Initialization support for running Xtext languages without Equinox extension registry.
 */
@SuppressWarnings("all")
public class NocCfgStandaloneSetup extends NocCfgStandaloneSetupGenerated {
  public static void doSetup() {
    new NocCfgStandaloneSetup().createInjectorAndDoEMFRegistration();
  }
}
