/*
 * Limits content assist parsing to the single grammar rule given to initializeFor.
 */
package com.st.stellar.noc.ide.contentassist.antlr;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.xtext.AbstractRule;
import org.eclipse.xtext.ide.editor.contentassist.antlr.FollowElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.internal.AbstractInternalContentAssistParser;
import org.eclipse.xtext.util.PolymorphicDispatcher;

public class PartialNocCfgContentAssistParser extends NocCfgParser {
  private AbstractRule rule;
  
  public void initializeFor(final AbstractRule rule) {
    this.rule = rule;
  }
  
  @Override
  protected Collection<FollowElement> getFollowElements(final AbstractInternalContentAssistParser parser) {
    // With no rule set, or with an unresolved proxy rule, nothing is parsed and the list is empty.
    // Otherwise the parser's no-argument method named entryRule plus the rule name, such as
    // entryRuleInitiator, is invoked by name, and the follow elements it gathered are returned.
    if (this.rule != null && !this.rule.eIsProxy()) {
      new PolymorphicDispatcher<Collection<FollowElement>>("entryRule" + this.rule.getName(), 0, 0,
        Collections.singletonList(parser)).invoke();
      return parser.getFollowElements();
    }
    return Collections.emptyList();
  }
}
