/*
 * Supplies the IDE-side Guice bindings for the NocCfg language: content assist uses the generated
 * ANTLR lexer and parser, proposal conflicts and prefix matching use Xtext's stock helpers, and
 * renaming uses the default rename service and strategy. DefaultIdeModule finds these bind and
 * configure methods reflectively by name, so each method's name and return type define its
 * binding.
 */
package com.st.stellar.noc.ide;

import com.google.inject.Binder;
import com.google.inject.name.Names;
import com.st.stellar.noc.ide.contentassist.antlr.NocCfgParser;
import com.st.stellar.noc.ide.contentassist.antlr.internal.InternalNocCfgLexer;

import org.eclipse.xtext.ide.DefaultIdeModule;
import org.eclipse.xtext.ide.editor.contentassist.FQNPrefixMatcher;
import org.eclipse.xtext.ide.editor.contentassist.IPrefixMatcher;
import org.eclipse.xtext.ide.editor.contentassist.IProposalConflictHelper;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AntlrProposalConflictHelper;
import org.eclipse.xtext.ide.editor.contentassist.antlr.IContentAssistParser;
import org.eclipse.xtext.ide.editor.contentassist.antlr.internal.Lexer;
import org.eclipse.xtext.ide.refactoring.IRenameStrategy2;
import org.eclipse.xtext.ide.server.rename.IRenameService2;
import org.eclipse.xtext.ide.server.rename.RenameService2;

/**
 * Manual modifications go to {@link NocCfgIdeModule}.
 */
@SuppressWarnings("all")
public abstract class AbstractNocCfgIdeModule extends DefaultIdeModule {
  /**
   * The lexer is bound under a fixed name string, so only injection points that ask for that exact
   * name receive InternalNocCfgLexer.
   */
  public void configureContentAssistLexer(final Binder binder) {
    binder.bind(Lexer.class).annotatedWith(Names.named("org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer.CONTENT_ASSIST")).to(InternalNocCfgLexer.class);
  }
  
  public Class<? extends IContentAssistParser> bindIContentAssistParser() {
    return NocCfgParser.class;
  }
  
  public Class<? extends IProposalConflictHelper> bindIProposalConflictHelper() {
    return AntlrProposalConflictHelper.class;
  }
  
  public Class<? extends IPrefixMatcher> bindIPrefixMatcher() {
    return FQNPrefixMatcher.class;
  }
  
  public Class<? extends IRenameService2> bindIRenameService2() {
    return RenameService2.class;
  }
  
  public Class<? extends IRenameStrategy2> bindIRenameStrategy2() {
    return IRenameStrategy2.DefaultImpl.class;
  }
}
