/*
 * Symbol info variant with a fixed block count of 10 whose data capacity is 156 when dataSize is
 * at most 8 and 155 otherwise; all constructor values pass unchanged to SymbolInfo.
 */
package datamatrix;

public final class SymbolInfoSquare extends SymbolInfo {

	@Override
	public final int symbolDataCapacity(int dataSize)
	{
		if(dataSize <= 8)
			return 156;

		return 155;
	}

	public SymbolInfoSquare(int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight, int dataRegions,
			int rsBlockData, int rsBlockError, boolean rectangularUse)
	{
		super(dataCapacity, errorCodewords, matrixWidth, matrixHeight, dataRegions, rsBlockData, rsBlockError, rectangularUse);
	}

	@Override
	public final int getBlockCount()
	{
		return 10;
	}

}
