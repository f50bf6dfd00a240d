package oracle.ops.vipca;

import java.util.Comparator;

/**
 * Orders strings by the number formed from all their digits, ignoring every other character.
 */
class MyComparator implements Comparator
{
  /**
   * For example, node10 gives 10 and node2 gives 2, so node2 sorts first. a1b2 gives 12, and names
   * with no digits count as 0 and compare equal.
   */
  public int compare(Object op1, Object op2)
  {
    String op1Str = (String) op1;
    String op2Str = (String) op2;
    int op1IntValue = 0;
    int op2IntValue = 0;

    for(int i=0; i < op1Str.length(); i++)
    {
       if(Character.isDigit(op1Str.charAt(i)))
           op1IntValue = op1IntValue * 10 + Character.getNumericValue(op1Str.charAt(i));
    }

    for(int i=0; i < op2Str.length(); i++)
    {
       if(Character.isDigit(op2Str.charAt(i)))
           op2IntValue = op2IntValue * 10 + Character.getNumericValue(op2Str.charAt(i));
    }

    return op1IntValue - op2IntValue;
  }

  public boolean equals(Object b)
  {
    return super.equals(b);
  }
}
