(function ($) {
  $(document).on('click', '.employee', function () {
    Passcode.open({ id: $(this).attr('data-id'), name: $(this).attr('data-name') });
  });
})(jQuery);
