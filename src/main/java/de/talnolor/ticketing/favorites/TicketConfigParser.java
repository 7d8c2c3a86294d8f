/*
 * Turns one screen section of the dialog data into a TicketContext that holds an ordered list of
 * actions. parse reads the section bytes for a screen id and feeds them to ResponseParser2, which
 * calls onRequest once for each opening or closing tag. A string state records the current block,
 * and any structure it does not accept throws RuntimeException. Commands inside a control block
 * become actions appended to the root context in document order. Assign and conditional blocks
 * first collect an expression in an OperationStack, and onFinish checks that the screen was
 * closed.
 */
package de.talnolor.ticketing.favorites;

import de.talnolor.app.AppContext;
import de.talnolor.main.ActionCallback;
import de.talnolor.main.ResponseParser2;

import java.util.Hashtable;

public class TicketConfigParser implements ActionCallback {

	/**
	 * Current block: null outside a screen, "screen", "control", "_expr" while an expression is
	 * read, or the name of an open command element that is waiting for its closing tag.
	 */
	String state;
	/**
	 * Result context; each parsed command is appended here as it is read, so the action order
	 * follows the document.
	 */
	TicketContext rootScreen;
	private AppContext context;
	int expressionDepth; // nur innerhalb assign, conditional erlaubt
	/**
	 * Receives operators and operands while state is "_expr"; it points at the assign or
	 * conditional stack and is cleared when the expression closes.
	 */
	OperationStack currentExpression;
	OperationStack assignExpression, conditionExpression;
	/**
	 * Attributes of the last <assign> or <conditional>, kept so that the closing tag can read the
	 * variable name.
	 */
	Hashtable params;

	TicketConfigParser(AppContext context) {
		this.context = context;
		state = null; // kein Zustand
		rootScreen = new TicketContext(context);
	}

	/**
	 * Each call uses a new parser instance, so state from an earlier screen does not carry over.
	 */
	public static TicketContext parse(AppContext context, String screenid) {
		return new TicketConfigParser(context).parseXml(screenid);
	}

	TicketContext parseXml(String screenid) {
		ResponseParser2 parser = new ResponseParser2(this);

		DialogData dialogData = new DialogData(this.context);
		byte[] data = dialogData.getSection(screenid);

		// A structural error reaches the caller as the RuntimeException thrown by onRequest or
		// onFinish, and no context is returned.
		try {
			parser.parse(data);
		} catch (RuntimeException e)
		{
			throw e;
		}

		return rootScreen;
	}

	/**
	 * Maps an operator name to the code pushed onto the OperationStack, for example "minus" to 2
	 * and "and" to 5. Matching is case-sensitive, and an unknown name throws. A missing attribute
	 * arrives as null and fails with NullPointerException on equals.
	 */
	public int operationCode(String s) {
		if (s.equals("plus"))
			return 1;
		if (s.equals("minus"))
			return 2;
		if (s.equals("multiply"))
			return 3;
		if (s.equals("divide"))
			return 4;
		if (s.equals("equal"))
			return 7;
		if (s.equals("less"))
			return 8;
		if (s.equals("lesseq"))
			return 9;
		if (s.equals("later"))
			return 10;
		if (s.equals("and"))
			return 5;
		if (s.equals("or"))
			return 6;
		if (s.equals("contains"))
			return 11;
		if (s.equals("bitcheck"))
			return 12;
		if (s.equals("strcut"))
			return 13;
		if (s.equals("strtail"))
			return 14;
		if (s.equals("strlen"))
			return 21;
		if (s.equals("trim"))
			return 22;
		if (s.equals("lowcase"))
			return 23;
		if (s.equals("convdate"))
			return 24;
		throw new RuntimeException("Parse error: operand/operation" + s
				+ " not allowed");
	}

	@Override
	public void onStart() {
	}

	/**
	 * empty is true for an element without content; closing tags arrive with a leading "/". Always
	 * returns false.
	 */
	@Override
	public boolean onRequest(String tag, Hashtable attributes, boolean empty,
			String content) {
		// Strukturanalyse
		if (state == null) {
			// The document must begin with a <screen> element that has content; an empty one, or
			// any other first tag, throws.
			if (tag.equals("screen") && !empty)
				state = "screen";
			else
				throw new RuntimeException(
						"Parse error: <screen> with content expected");
		} else if (state.equals("screen")) {
			// Inside a screen, only <control> and </screen> change the state; other tags at this
			// level are ignored without an error.
			if (tag.equals("control")) {
				if (empty)
					throw new RuntimeException(
							"Parse error: <control> needs content");
				state = "control";
			}
			// Ende des Kontextes erreicht
			else if (tag.equals("/screen")) {
				// Null is the only state onFinish accepts; a tag after this point must open a new
				// <screen>.
				state = null;
			}
		}
		// Abschnitt, in dem Befehle zugelassen sind
		else if (state.equals("control")) {
			if (tag.equals("/control")) {
				state = "screen";
			} else if (tag.equals("assign")) {
				// <assign> and <conditional> switch to expression mode at depth 0. The element
				// that follows raises the depth, and the state returns to "control" when the depth
				// falls back to 0, so their closing tags are handled in this control branch.
				// Example: <assign variable="x"><term operator="plus"><operand value="1"/><operand
				// value="2"/></term></assign> pushes 1, "1" and "2", returns to control at
				// </term>, and </assign> then adds an AssignAction for x.
				if (empty)
					throw new RuntimeException(
							"Parse error: <assign> needs content");
				state = "_expr";
				expressionDepth = 0;
				params = attributes;
				assignExpression = new OperationStack(context);
				currentExpression = assignExpression;
			} else if (tag.equals("conditional")) {
				if (empty)
					throw new RuntimeException(
							"Parse error: <conditional> needs content");
				state = "_expr";
				expressionDepth = 0;
				params = attributes;
				conditionExpression = new OperationStack(context);
				currentExpression = conditionExpression;
			} else if (tag.equals("pick")) {
				// Only the attribute count is checked; any of the five names that is missing
				// reaches PickRule as null.
				if (attributes.size() < 5)
					throw new RuntimeException(
							"Parse error: <pick> needs 5 attributes");
				// A non-empty command element must be closed by its own closing tag with nothing
				// in between; an empty one leaves the state at "control". The same rule holds for
				// the commands below.
				if (!empty) {
					state = "pick";
				}

				String resultVariable = (String) attributes.get("variable");
				String propertyComponentsString = (String) attributes.get("iterate");
				String propertyNameToFind = (String) attributes.get("search");
				String propertyValueToFind = (String) attributes.get("refattr");
				String propertyNameToResult = (String) attributes.get("result");

				PickRule pickRule = new PickRule(resultVariable, propertyComponentsString,
						propertyNameToFind, propertyValueToFind,
						propertyNameToResult);
				rootScreen.addAction(pickRule);
			} else if (tag.equals("serverrequest")) {
				// The element text is required and becomes the first TicketRequest argument.
				if (empty || content == null)
					throw new RuntimeException(
							"Parse error: bad usage of <serverrequest> ");
				state = "serverrequest";
				String urlExtension = (String) attributes.get("urlextension");

				String username = (String) attributes.get("username");
				String password = (String) attributes.get("password");
				// optionale Parameter
				String cancelFlag = (String) attributes.get("abortable");
				// The request is abortable unless the attribute is exactly "0" or "false": a
				// missing attribute gives true, "no" gives true, and "false" gives false.
				boolean canBeAborted = !(cancelFlag != null && (cancelFlag
						.equals("0") || cancelFlag.equals("false")));
				String format = (String) attributes.get("format");
				if (format == null)
					format = "soap";
				String ticketTemplate = (String) attributes.get("tickettpl");

				TicketRequest serverRequest = new TicketRequest(content,
						username, password, urlExtension, canBeAborted, format,
						ticketTemplate);
				rootScreen.addAction(serverRequest);
			} else if (tag.equals("asyncrequest")) {
				if (empty || content == null)
					throw new RuntimeException(
							"Parse error: bad usage of <asyncrequest> ");
				state = "asyncrequest";
				// Both attributes are optional here; a missing one is passed on as null.
				String urlExtension = (String) attributes.get("url");
				String functionName = (String) attributes.get("logging");
				AsyncRequestAction asyncRequestAction = new AsyncRequestAction(
						content, urlExtension, functionName);
				rootScreen.addAction(asyncRequestAction);
			} else if (tag.equals("return")) {
				if (!empty) {
					state = "return";
				}

				// Each navigation command adds a ScreenAction with its own fixed code; the
				// commands that name a target read it from an attribute.
				ScreenAction showScreenAction = new ScreenAction(7);
				rootScreen.addAction(showScreenAction);
			} else if (tag.equals("nextscreen")) {
				// Only the attribute count is checked, so a <nextscreen> whose single attribute is
				// not screenid gets a null id; <subscreen> and <showticket> behave the same way.
				if (attributes.size() < 1)
					throw new RuntimeException(
							"Parse error: <nextscreen> needs attribute");
				if (!empty) {
					state = "nextscreen";
				}
				String id = (String) attributes.get("screenid");
				ScreenAction showScreenAction = new ScreenAction(
						3, id);
				rootScreen.addAction(showScreenAction);
			} else if (tag.equals("subscreen")) {
				if (attributes.size() < 1)
					throw new RuntimeException(
							"Parse error: <subscreen> needs attribute");
				if (!empty) {
					state = "subscreen";
				}
				String id = (String) attributes.get("screenid");
				ScreenAction showScreenAction = new ScreenAction(
						8, id);
				rootScreen.addAction(showScreenAction);
			} else if (tag.equals("exit")) {
				if (!empty) {
					state = "exit";
				}
				ScreenAction showScreenAction = new ScreenAction(1);
				rootScreen.addAction(showScreenAction);
			} else if (tag.equals("showticket")) {
				if (attributes.size() < 1)
					throw new RuntimeException(
							"Parse error: <showticket> needs attribute");
				if (!empty) {
					state = "showticket";
				}
				String ticketid = (String) attributes.get("ticketid");
				ScreenAction showScreenAction = new ScreenAction(
						4, ticketid);
				rootScreen.addAction(showScreenAction);
			} else if (tag.equals("ticketlist")) {
				if (!empty) {
					state = "ticketlist";
				}
				ScreenAction showScreenAction = new ScreenAction(
						5);
				rootScreen.addAction(showScreenAction);
			} else if (tag.equals("favorites")) {
				if (!empty) {
					state = "favorites";
				}
				ScreenAction showScreenAction = new ScreenAction(
						6);
				rootScreen.addAction(showScreenAction);
			}
			// DEBUG
			else if (tag.equals("stackdump")) {
				// Its non-empty form has no branch of its own below; the generic closing-tag check
				// accepts </stackdump>.
				if (!empty) {
					state = "stackdump";
				}
				StackDumpAction stackDumpAction = new StackDumpAction();
				rootScreen.addAction(stackDumpAction);
			} else if (tag.equals("/assign")) {
				// The expression must have put something on the stack; params still holds the
				// <assign> attributes that supply the variable name.
				if (assignExpression.isEmpty())
					throw new RuntimeException(
							"Parse error: <assign> needs expression");
				String name = (String) params.get("variable");

				AssignAction agoAction = new AssignAction(name,
						assignExpression);
				rootScreen.addAction(agoAction);
				assignExpression = null;
			} else if (tag.equals("/conditional")) {
				if (conditionExpression.isEmpty())
					throw new RuntimeException(
							"Parse error: <conditional> needs expression");
				String name = (String) params.get("screenid");

				ConditionalAction cgoAction = new ConditionalAction(
						conditionExpression, rootScreen.getActionList());
				rootScreen.addAction(cgoAction);
				conditionExpression = null;
			} else {
				// Unknown tags are accepted: an empty one is ignored, and a non-empty one becomes
				// the state until its matching closing tag.
				if (!empty) {
					state = tag;
				}
			}
		}
		// Parsen eines arithmetischen Ausdrucks
		else if (state.equals("_expr")) {
			// <term> reads its code from "operator" and <func> from "operation"; both open a level
			// that their closing tag closes.
			if (tag.equals("term")) {
				if (attributes.size() < 1)
					throw new RuntimeException(
							"Parse error: <term> needs attribute");
				expressionDepth++;
				String op = (String) attributes.get("operator");
				currentExpression.pushOperator(operationCode(op));
			} else if (tag.equals("not")) {
				expressionDepth++;
				// Negation has no name in operationCode and pushes code 20 directly.
				currentExpression.pushOperator(20);
			}
			else if (tag.equals("func")) {
				if (attributes.size() < 1)
					throw new RuntimeException(
							"Parse error: <func> needs attribute");
				expressionDepth++;
				String op = (String) attributes.get("operation");
				currentExpression.pushOperator(operationCode(op));
			} else if (tag.equals("operand")) {
				if (attributes.size() < 1)
					throw new RuntimeException(
							"Parse error: <operand> needs attribute");
				// An empty <operand/> opens no level, so it needs no closing tag; its value string
				// is pushed in either case.
				if (!empty) {
					expressionDepth++;
				}
				String op = (String) attributes.get("value");
				currentExpression.pushOperand(op);
			} else if (tag.equals("/term"))
				expressionDepth--;
			else if (tag.equals("/not"))
				expressionDepth--;
			else if (tag.equals("/func"))
				expressionDepth--;
			else if (tag.equals("/operand"))
				expressionDepth--;
			else
				throw new RuntimeException(
						"Parse error: illegal use of <" + tag + "> within expression");

			// Back at depth 0, the top-level expression element is complete, so control state
			// resumes and the stack reference is dropped.
			if (expressionDepth == 0) {
				state = "control";
				currentExpression = null;
			}
		} else if (state.equals("pick")) {
			// Command states accept only their own closing tag; any nested element throws.
			if (tag.equals("/pick")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </pick> expected");
			}
		} else if (state.equals("serverrequest")) {
			if (tag.equals("/serverrequest")) {
				state = "control";
			} else {
				throw new RuntimeException(
						"Parse error: </serverrequest> expected");
			}
		} else if (state.equals("asyncrequest")) {
			if (tag.equals("/asyncrequest")) {
				state = "control";
			} else {
				throw new RuntimeException(
						"Parse error: </asyncrequest> expected");
			}
		} else if (state.equals("nextscreen")) {
			if (tag.equals("/nextscreen")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </nextscreen> expected");
			}
		} else if (state.equals("exit")) {
			if (tag.equals("/exit")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </exit> expected");
			}
		} else if (state.equals("showticket")) {
			if (tag.equals("/showticket")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </showticket> expected");
			}
		} else if (state.equals("ticketlist")) {
			if (tag.equals("/ticketlist")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </ticketlist> expected");
			}
		} else if (state.equals("favorites")) {
			if (tag.equals("/favorites")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </favorites> expected");
			}
		} else if (state.equals("subscreen")) {
			if (tag.equals("/subscreen")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </subscreen> expected");
			}
		} else if (state.equals("return")) {
			if (tag.equals("/return")) {
				state = "control";
			} else {
				throw new RuntimeException("Parse error: </return> expected");
			}
		} else if (tag.equals("/" + state)) {
			state = "control";
		}
		else {
			throw new RuntimeException("Parse error: illegal use of <" + tag
					+ "> or <" + state + ">");
		}

		return false;
	}

	@Override
	public void onFinish() {
		// A state other than null means some block, at worst the screen itself, was not closed.
		if (state != null)
			throw new RuntimeException("Parse error: context level mismatch");
	}
}
