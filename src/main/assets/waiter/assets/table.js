(function ($) {
  var table = null;
  if (!localStorage.getItem('waiterEmployee')) location.href = '/';
  $('#switch-employee').on('click', function () { location.href = '/'; });
  $('#floor').on('change', function () {
    var floor = $(this).val();
    $('.table-item').each(function () { $(this).toggle(!floor || $(this).attr('data-floor') === floor); });
  });
  function addOrder() {
    $('#orders-modal').modal('hide');
    $('#price-category').val(table.priceCategory);
    $('#add-order-modal').modal('show');
  }
  $(document).on('click', '.table-btn', function () {
    table = { id: $(this).attr('data-id'), name: $(this).attr('data-name'), priceCategory: $(this).attr('data-price-category') };
    $.get('/table/' + table.id, { table_name: table.name }, function (html) {
      if (html === 'error') return addOrder();
      $('#orders-modal-holder').html(html);
      $('#orders-modal').modal('show');
    }, 'text');
  });
  $(document).on('click', '#orders-add-order', addOrder);
  $('#new-order').on('click', function () {
    location.href = '/order/new?' + $.param({ tables: table.id, price_category_id: $('#price-category').val() });
  });
  $('#save-language').on('click', function () {
    var lang = $('input[name=language]:checked').val();
    document.cookie = 'i18next=' + lang + '; path=/';
    $.post('/ls/locale', JSON.stringify({ value: lang })).always(function () { location.reload(); });
  });
})(jQuery);
