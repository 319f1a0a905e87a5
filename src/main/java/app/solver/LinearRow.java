/*
 * Holds one row of a linear system in the form variable = constant plus the sum of coefficient
 * times term, with the terms kept in a VariableMap bound to this row. Rows are built from
 * inequalities with slack and error variables, then rewritten by pivot, substituteRowIntoRow and
 * updateFromFinalVariable.
 */
package app.solver;

import caching.VariableCache;

import java.util.ArrayList;

public class LinearRow {
	/**
	 * The variable this row defines; null until pivot sets it.
	 */
	public SolverVariable variable = null;
	public float constant;
	public final ArrayList variables;
	/** Set once a reduction leaves the row without variables. */
	public boolean emptied;
	public VariableMap variableMap;


	public LinearRow(VariableCache cache) {
		this.constant = 0.0F;
		this.variables = new ArrayList();
		this.emptied = false;
		this.variableMap = new SolverVariableMap(this, cache);
	}

	/**
	 * Adds two fresh error variables of the given strength, with coefficients +1 and -1.
	 */
	public final void addError(LinearSystem system, int strength) {
		this.variableMap.put(system.createErrorVariable(strength), 1.0F);
		this.variableMap.put(system.createErrorVariable(strength), -1.0F);
	}

	/**
	 * A positive margin becomes the constant with terms -a + b + slack. A negative margin is
	 * stored as its absolute value with all three signs flipped, so margin -4 gives constant 4 and
	 * a - b - slack. Margin 0 keeps the current constant and the unflipped signs.
	 */
	public final void createRowGreaterThan(SolverVariable a, SolverVariable b, SolverVariable slack, int margin) {
		boolean negated = false;
		if (margin != 0) {
			boolean flip = negated;
			if (margin < 0) {
				margin *= -1;
				flip = true;
			}

			this.constant = margin;
			negated = flip;
		}

		if (!negated) {
			this.variableMap.put(a, -1.0F);
			this.variableMap.put(b, 1.0F);
			this.variableMap.put(slack, 1.0F);
		} else {
			this.variableMap.put(a, 1.0F);
			this.variableMap.put(b, -1.0F);
			this.variableMap.put(slack, -1.0F);
		}
	}

	/**
	 * Same as createRowGreaterThan except for the slack sign: -a + b - slack, or a - b + slack for
	 * a negative margin.
	 */
	public final void createRowLowerThan(SolverVariable a, SolverVariable b, SolverVariable slack, int margin) {
		boolean negated = false;
		if (margin != 0) {
			boolean flip = negated;
			if (margin < 0) {
				margin *= -1;
				flip = true;
			}

			this.constant = margin;
			negated = flip;
		}

		if (!negated) {
			this.variableMap.put(a, -1.0F);
			this.variableMap.put(b, 1.0F);
			this.variableMap.put(slack, -1.0F);
		} else {
			this.variableMap.put(a, 1.0F);
			this.variableMap.put(b, -1.0F);
			this.variableMap.put(slack, 1.0F);
		}
	}

	public SolverVariable pickPivot(boolean[] excluded) {
		return this.pickPivotCandidate(excluded, null);
	}

	public boolean isEmpty() {
		return this.variable == null && this.constant == 0.0F && this.variableMap.count() == 0;
	}

	/**
	 * Returns the term with the most negative coefficient among variables of type 3 or 4 that are
	 * neither excluded by id nor equal to skip; with coefficients -1 and -2.5 it picks the -2.5
	 * one. Returns null when no coefficient is negative.
	 */
	public final SolverVariable pickPivotCandidate(boolean[] excluded, SolverVariable skip) {
		int count = this.variableMap.count();
		SolverVariable best = null;
		float bestValue = 0.0F;

		for(int i = 0; i < count; ++i) {
			float value = this.variableMap.getValue(i);
			if (value < 0.0F) {
				SolverVariable candidate = this.variableMap.getVariable(i);
				if ((excluded == null || !excluded[candidate.id]) && candidate != skip && (candidate.type == 3 || candidate.type == 4) && value < bestValue) {
					best = candidate;
					bestValue = value;
				}
			}
		}

		return best;
	}

	/**
	 * Solves the row for newVariable. Any current defining variable first goes back in as a -1
	 * term, then everything is divided by the negated coefficient of newVariable. For 0 = 6 + 2x -
	 * 3y, pivoting on y divides by 3, giving y = 2 + 0.667x.
	 */
	public final void pivot(SolverVariable newVariable) {
		if (this.variable != null) {
			this.variableMap.put(this.variable, -1.0F);
			this.variable.definitionId = -1;
			this.variable = null;
		}

		float amount = this.variableMap.removeVariable(newVariable, true) * -1.0F;
		this.variable = newVariable;
		if (amount != 1.0F) {
			this.constant /= amount;
			this.variableMap.divide(amount);
		}
	}

	public final void updateFromFinalVariable(LinearSystem system, SolverVariable resolved, boolean removeFromDefinition) {
		// Folds a resolved term into the constant; coefficient 3 with computed value 4 adds 12.
		if (resolved != null && resolved.isFinalValue) {
			float amount = this.variableMap.get(resolved);
			this.constant += amount * resolved.computedValue;
			this.variableMap.removeVariable(resolved, removeFromDefinition);
			if (removeFromDefinition) {
				resolved.removeRow(this);
			}

			if (this.variableMap.count() == 0) {
				this.emptied = true;
				system.hasEmptyRow = true;
			}
		}
	}

	public void substituteRowIntoRow(LinearSystem system, LinearRow definition, boolean removeFromDefinition) {
		float amount = this.variableMap.substituteRow(definition, removeFromDefinition);
		this.constant += definition.constant * amount;
		if (removeFromDefinition) {
			definition.variable.removeRow(this);
		}

		// Unlike updateFromFinalVariable, an empty map here is flagged only when the row already
		// has a defining variable.
		if (this.variable != null && this.variableMap.count() == 0) {
			this.emptied = true;
			system.hasEmptyRow = true;
		}

	}

	@Override
	public String toString() {
		String result = "";
		result = result + (this.variable == null ? "0" : this.variable);
		result = result + " = ";
		boolean hasTerm = false;
		if (this.constant != 0.0F) {
			result = result + this.constant;
			hasTerm = true;
		}

		int count = this.variableMap.count();

		for(int i = 0; i < count; ++i) {
			SolverVariable term = this.variableMap.getVariable(i);
			if (term != null) {
				float coefficient = this.variableMap.getValue(i);
				if (coefficient != 0.0F) {
					String name = term.toString();
					if (!hasTerm) {
						if (coefficient < 0.0F) {
							result = result + "- ";
							coefficient *= -1.0F;
						}
					} else if (coefficient > 0.0F) {
						result = result + " + ";
					} else {
						result = result + " - ";
						coefficient *= -1.0F;
					}

					if (coefficient == 1.0F) {
						result = result + name;
					} else {
						result = result + coefficient + " " + name;
					}

					hasTerm = true;
				}
			}
		}

		if (!hasTerm) {
			result = result + "0.0";
		}

		return result;
	}
}
