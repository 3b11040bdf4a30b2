/*
 * Adapts the generated internal ANTLR parser to Xtext content assist. The base class asks
 * createParser for a fresh internal parser, and asks getRuleName which rule to run for a grammar
 * element. NameMappings answers from a table that is built once from the grammar access.
 * getInitialHiddenTokens names the tokens the parser skips. Both injected fields must be set, by
 * Guice or by the setters, before any parse.
 */
package com.st.stellar.noc.ide.contentassist.antlr;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.st.stellar.noc.ide.contentassist.antlr.internal.InternalNocCfgParser;
import com.st.stellar.noc.services.NocCfgGrammarAccess;

import java.util.Map;

import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AbstractContentAssistParser;

public class NocCfgParser extends AbstractContentAssistParser {
  /**
   * A singleton, so the table is built once per injector; ImmutableMap.Builder rejects a duplicate
   * key when build() runs, so each grammar element may appear only once.
   */
  @Singleton
  public static final class NameMappings {
    private final Map<AbstractElement, String> mappings;
    
    @Inject
    public NameMappings(final NocCfgGrammarAccess grammarAccess) {
      ImmutableMap.Builder<AbstractElement, String> builder = ImmutableMap.builder();
      init(builder, grammarAccess);
      this.mappings = builder.build();
    }
    
    /**
     * Returns null for any element that is not in the table, such as a keyword or a rule call that
     * init does not list.
     */
    public String getRuleName(final AbstractElement element) {
      return mappings.get(element);
    }
    
    /**
     * Each name follows the internal parser's rule naming. An alternatives block maps to
     * rule__X__Alternatives, and a group maps to its first step, ending in __0. An assignment maps
     * to rule__X__<Feature>Assignment_<index>. For example, Configuration's nested getGroup_2 maps
     * to rule__Configuration__Group_2__0.
     */
    private static void init(final ImmutableMap.Builder<AbstractElement, String> builder, final NocCfgGrammarAccess grammarAccess) {
      builder.put(grammarAccess.getFieldValueAccess().getAlternatives(), "rule__FieldValue__Alternatives");
      builder.put(grammarAccess.getConfigurationAccess().getGroup(), "rule__Configuration__Group__0");
      builder.put(grammarAccess.getConfigurationAccess().getGroup_2(), "rule__Configuration__Group_2__0");
      builder.put(grammarAccess.getInitiatorAccess().getGroup(), "rule__Initiator__Group__0");
      builder.put(grammarAccess.getQualifiedNameAccess().getGroup(), "rule__QualifiedName__Group__0");
      builder.put(grammarAccess.getQualifiedNameAccess().getGroup_1(), "rule__QualifiedName__Group_1__0");
      builder.put(grammarAccess.getIncludeAccess().getGroup(), "rule__Include__Group__0");
      builder.put(grammarAccess.getRegisterConfigAccess().getGroup(), "rule__RegisterConfig__Group__0");
      builder.put(grammarAccess.getFieldInstanceAccess().getGroup(), "rule__FieldInstance__Group__0");
      builder.put(grammarAccess.getConfigurationAccess().getNameAssignment_1(), "rule__Configuration__NameAssignment_1");
      builder.put(grammarAccess.getConfigurationAccess().getOutputFolderAssignment_2_1(), "rule__Configuration__OutputFolderAssignment_2_1");
      builder.put(grammarAccess.getConfigurationAccess().getIncludesAssignment_3(), "rule__Configuration__IncludesAssignment_3");
      builder.put(grammarAccess.getConfigurationAccess().getInitiatorsAssignment_4(), "rule__Configuration__InitiatorsAssignment_4");
      builder.put(grammarAccess.getInitiatorAccess().getNameAssignment_1(), "rule__Initiator__NameAssignment_1");
      builder.put(grammarAccess.getInitiatorAccess().getConfigsAssignment_3(), "rule__Initiator__ConfigsAssignment_3");
      builder.put(grammarAccess.getIncludeAccess().getImportURIAssignment_1(), "rule__Include__ImportURIAssignment_1");
      builder.put(grammarAccess.getRegisterConfigAccess().getNameAssignment_0(), "rule__RegisterConfig__NameAssignment_0");
      builder.put(grammarAccess.getRegisterConfigAccess().getPropertiesAssignment_2(), "rule__RegisterConfig__PropertiesAssignment_2");
      builder.put(grammarAccess.getFieldInstanceAccess().getAttrAssignment_0(), "rule__FieldInstance__AttrAssignment_0");
      builder.put(grammarAccess.getFieldInstanceAccess().getValueAssignment_2(), "rule__FieldInstance__ValueAssignment_2");
    }
  }
  
  @Inject
  private NameMappings nameMappings;
  
  @Inject
  private NocCfgGrammarAccess grammarAccess;
  
  @Override
  protected InternalNocCfgParser createParser() {
    // Created without a token stream; the grammar access is set afterwards so the internal parser
    // can refer to grammar elements.
    InternalNocCfgParser result = new InternalNocCfgParser(null);
    result.setGrammarAccess(grammarAccess);
    return result;
  }
  
  @Override
  protected String getRuleName(final AbstractElement element) {
    return nameMappings.getRuleName(element);
  }
  
  @Override
  protected String[] getInitialHiddenTokens() {
    // Whitespace and both comment kinds start out hidden, so they are skipped rather than matched
    // while parsing for proposals.
    return new String[] { "RULE_WS", "RULE_ML_COMMENT", "RULE_SL_COMMENT" };
  }
  
  public NocCfgGrammarAccess getGrammarAccess() {
    return this.grammarAccess;
  }
  
  public void setGrammarAccess(final NocCfgGrammarAccess grammarAccess) {
    this.grammarAccess = grammarAccess;
  }
  
  public NameMappings getNameMappings() {
    return nameMappings;
  }
  
  public void setNameMappings(final NameMappings nameMappings) {
    this.nameMappings = nameMappings;
  }
}
