/*
 * Drives the NocCfg language through the Xtext language-server test harness and checks
 * diagnostics, keyword completion and rename on small sample files, then inspects the
 * content-assist parsers it resolves from the registry. The three server tests each call
 * initialize() before they write and open documents, then read results from the harness's
 * diagnostics map or from languageServer requests. The two parser tests skip initialize() and
 * fetch services through language(). complete() bundles write, open and completion for one
 * position.
 */
package com.st.stellar.noc.ide;

import com.st.stellar.noc.ide.contentassist.antlr.NocCfgParser;
import com.st.stellar.noc.ide.contentassist.antlr.PartialNocCfgContentAssistParser;
import com.st.stellar.noc.ide.contentassist.antlr.internal.InternalNocCfgParser;
import com.st.stellar.noc.services.NocCfgGrammarAccess;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.Diagnostic;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.RenameParams;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.TextEdit;
import org.eclipse.lsp4j.WorkspaceEdit;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.resource.IResourceServiceProvider;
import org.eclipse.xtext.testing.AbstractLanguageServerTest;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Runs the language as the server loads it: through its ISetup registration and NocCfgIdeSetup.
 */
@SuppressWarnings("all")
public class NocCfgLanguageServerTest extends AbstractLanguageServerTest {
  /**
   * Covers the header, output and include lines and an initiator whose three values are an
   * integer, a string and a bare name.
   */
  private static final String VALID = "configuration a.b\noutput \"gen\"\ninclude \"other.noccfg\"\n"
      + "initiator CPU {\n  REG { a = 1 b = \"s\" c = d }\n}\n";

  /**
   * The value after "a =" is missing, so the parser hits "}" on the third line.
   */
  private static final String MISSING_VALUE = "configuration a\ninitiator CPU {\n  REG { a = }\n}\n";

  public NocCfgLanguageServerTest() {
    // The base class uses this extension for the files the tests write.
    super("noccfg");
  }

  @Test
  public void validFileHasNoDiagnosticAndMissingValueIsSyntaxError() {
    // Each server test initializes before writing or opening documents.
    initialize();
    String valid = writeFile("valid.noccfg", VALID);
    String broken = writeFile("broken.noccfg", MISSING_VALUE);
    open(valid, VALID);
    open(broken, MISSING_VALUE);
    // A file with no problems maps to an empty list, not to a missing entry.
    Assertions.assertEquals(List.of(), getDiagnostics().get(valid));
    List<Diagnostic> errors = getDiagnostics().get(broken);
    Assertions.assertEquals(1, errors.size());
    Assertions.assertEquals("org.eclipse.xtext.diagnostics.Diagnostic.Syntax", errors.get(0).getCode().getLeft());
    // Lines are zero-based, so 2 is the "  REG { a = }" line.
    Assertions.assertEquals(2, errors.get(0).getRange().getStart().getLine());
  }

  @Test
  public void completionProposesKeywordsThatMayFollow() throws Exception {
    initialize();
    Assertions.assertTrue(complete("top.noccfg", "configuration a.b\n\n", 1).containsAll(Set.of("include", "initiator")));
    Assertions.assertTrue(complete("inner.noccfg", "configuration a.b\ninitiator CPU {\n\n", 2).contains("}"));
  }

  @Test
  public void renamingAnInitiatorReplacesItsName() throws Exception {
    initialize();
    String uri = writeFile("rename.noccfg", VALID);
    open(uri, VALID);
    RenameParams params = new RenameParams(new TextDocumentIdentifier(uri), new Position(3, 11), "GPU");
    WorkspaceEdit edit = languageServer.rename(params).get();
    List<TextEdit> edits = edit.getChanges().get(uri);
    Assertions.assertEquals(1, edits.size());
    Assertions.assertEquals("GPU", edits.get(0).getNewText());
    // The end position is exclusive, so 10 to 13 spans exactly "CPU".
    Assertions.assertEquals(new Range(new Position(3, 10), new Position(3, 13)), edits.get(0).getRange());
  }

  @Test
  public void everyNameMappingNamesAParserRule() {
    NocCfgParser parser = language().get(NocCfgParser.class);
    // Method names of the internal parser stand in for its rule names, so every mapped name must
    // match one of them.
    Set<String> rules = Arrays.stream(InternalNocCfgParser.class.getMethods()).map(it -> it.getName())
        .collect(Collectors.toSet());
    List<String> names = EcoreUtil2.eAllOfType(parser.getGrammarAccess().getGrammar(), AbstractElement.class).stream()
        .map(it -> parser.getNameMappings().getRuleName(it)).filter(it -> it != null).collect(Collectors.toList());
    // Any change to the grammar's mapped elements changes this count.
    Assertions.assertEquals(20, names.size());
    Assertions.assertEquals(List.of(), names.stream().filter(it -> !rules.contains(it)).collect(Collectors.toList()));
  }

  @Test
  public void partialParserFollowsFromTheChosenRuleOnly() {
    NocCfgGrammarAccess grammar = language().get(NocCfgGrammarAccess.class);
    PartialNocCfgContentAssistParser parser = language().get(PartialNocCfgContentAssistParser.class);
    // Before initializeFor is called, the partial parser yields no follow elements.
    Assertions.assertEquals(List.of(), List.copyOf(parser.getFollowElements("initiator X { ", false)));
    // With Initiator as the entry rule, the same text can be followed by another config or the
    // closing brace.
    parser.initializeFor(grammar.getInitiatorRule());
    Set<AbstractElement> follow = parser.getFollowElements("initiator X { ", false).stream()
        .map(it -> it.getGrammarElement()).collect(Collectors.toSet());
    Assertions.assertTrue(follow.contains(grammar.getInitiatorAccess().getConfigsAssignment_3()));
    Assertions.assertTrue(follow.contains(grammar.getInitiatorAccess().getRightCurlyBracketKeyword_4()));
  }

  private IResourceServiceProvider language() {
    // Any URI ending in .noccfg selects this language's provider.
    return resourceServerProviderRegistry.getResourceServiceProvider(URI.createURI("x.noccfg"));
  }

  private Set<String> complete(final String file, final String model, final int line) throws Exception {
    String uri = writeFile(file, model);
    open(uri, model);
    CompletionParams params = new CompletionParams(new TextDocumentIdentifier(uri), new Position(line, 0));
    // getRight() reads the CompletionList side of the result, and only labels are kept for the set
    // checks.
    return languageServer.completion(params).get().getRight().getItems().stream()
        .map(it -> it.getLabel()).collect(Collectors.toSet());
  }
}
